/*
 * Moves a toolbar out of view and back as the soft keyboard opens and closes. watchKeyboard
 * attaches a KeyboardLayoutListener to the scroll view, and that listener calls showBar or
 * hideBar. Each of these checks barShown, so a repeated call starts no second animation.
 * animateBar runs a 0-to-1 or 1-to-0 ValueAnimator, and MarginAnimationListener turns each
 * fraction into a negative top margin on the toolbar.
 */
package com.evnebex.sakernote.gui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evnebex.sakernote.R;

public class EditorBarToggle {
    /**
     * Scroll view height recorded while the keyboard was up; KeyboardLayoutListener compares later
     * heights against it, and zero means nothing has been recorded yet.
     */
    int heightWithKeyboard;
    private Context context;
    View toolbar;
    private View contentView;
    NoteEditorView editor;
    private boolean barShown = false;

    public EditorBarToggle(Context context, View contentView, View toolbar, NoteEditorView editor) {
        this.context = context;
        this.contentView = contentView;
        this.toolbar = toolbar;
        this.editor = editor;
    }

    public void showBar() {
        if (!this.barShown) {
            this.animateBar(true);
        }
    }

    public void hideBar() {
        if (this.barShown) {
            this.animateBar(false);
        }
    }

    private void animateBar(boolean isShown) {
        int margin = (int)this.context.getResources().getDimension(R.dimen.coorHeight);
        int viewHeight = this.contentView.getHeight();
        // The shift is the dimension plus the content view height. For example, 56 + 120 = 176 px,
        // which gives a top margin of -176 at fraction 1.
        int shift = margin + viewHeight;
        ValueAnimator valueAnimator = isShown ? ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}) : ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        valueAnimator.addUpdateListener(new MarginAnimationListener(this, shift));
        valueAnimator.start();
        // barShown changes when the animation starts, not when it ends, so a call made during the
        // animation is checked against the target state.
        this.barShown = isShown;
    }

    public void watchKeyboard(View root) {
        // root must contain a view with id sv; otherwise findViewById returns null and the
        // getViewTreeObserver call throws.
        View scrollView = root.findViewById(R.id.sv);
        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new KeyboardLayoutListener(this, scrollView));
    }
}
