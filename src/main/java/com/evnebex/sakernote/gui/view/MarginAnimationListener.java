/*
 * Turns each ValueAnimator frame into a negative top margin of fraction times targetHeight on the
 * toolbar. For example, fraction 0.5 with targetHeight 176 gives a margin of -88.
 */
package com.evnebex.sakernote.gui.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final EditorBarToggle owner;
    final int targetHeight;

    MarginAnimationListener(EditorBarToggle owner, int targetHeight) {
        this.owner = owner;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = ((Float)animation.getAnimatedValue()).floatValue();
        // The cast throws ClassCastException if the toolbar's layout params are not
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.owner.toolbar.getLayoutParams();
        // Left, right and bottom margins are reset to zero on every frame, replacing any values
        // set elsewhere.
        params.setMargins(0, -((int)(percent * this.targetHeight)), 0, 0);
        this.owner.toolbar.setLayoutParams(params);
        this.owner.toolbar.requestLayout();
    }
}
