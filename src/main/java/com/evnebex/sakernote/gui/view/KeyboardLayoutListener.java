/*
 * Infers keyboard state from the scroll view's height on each global layout. When the keyboard
 * looks open, it records that height, shows both bars and focuses the content unless the title
 * holds focus. When the view has grown past the recorded height, it hides the bars, refreshes the
 * info view's count and gives focus to the toolbar.
 */
package com.evnebex.sakernote.gui.view;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditorBarToggle owner;
    final View scrollView;

    KeyboardLayoutListener(EditorBarToggle owner, View scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        int rootHeight = this.scrollView.getRootView().getHeight();
        int heightDiff = rootHeight - this.scrollView.getHeight();
        // the soft keyboard is taken as shown when it covers more than a third of the screen
        if (heightDiff > rootHeight * 0.33) {
            this.owner.heightWithKeyboard = this.scrollView.getHeight();
            this.owner.showBar();
            this.owner.editor.editorBar.show();
            if (!this.owner.editor.hasTitleFocus()) {
                this.owner.editor.focusContent();
            }
        } else if (this.owner.heightWithKeyboard != 0 && this.owner.heightWithKeyboard < this.scrollView.getHeight()) {
            if (this.owner.editor.editorBar.getVisibility() == View.VISIBLE) {
                this.owner.editor.editorBar.hide();
            }
            this.owner.hideBar();
            this.owner.editor.infoView.setNum(this.owner.editor.getTextSum());
            // Requesting focus on the toolbar takes focus away from the text fields.
            this.owner.toolbar.requestFocus();
        }
    }
}
