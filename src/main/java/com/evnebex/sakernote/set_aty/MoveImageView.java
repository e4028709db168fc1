package com.evnebex.sakernote.set_aty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * My class is used to provide a view,
 * which contains an image, to display in other view.
 * But the image can moves.
 * 我写的这个类用来提供一个可以显示图片在其他布局文件的主布局的view，
 * 这个图片可以滚动。
 */
public class MoveImageView extends ImageView {

    View parentView;
    /**
     * A single runnable instance is kept so that removeCallbacks cancels exactly what was posted.
     */
    private final Runnable moveRunnable = new MoveImageRunnable(this);

    public MoveImageView(Context context) {
        super(context);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The runnable does nothing until the parent is cached here.
        parentView = (View) getParent();
        getHandler().post(moveRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Callbacks are removed before super detaches the view, while getHandler() is still
        // available. Otherwise the self-reposting loop would continue.
        getHandler().removeCallbacks(moveRunnable);
        super.onDetachedFromWindow();
    }
}
