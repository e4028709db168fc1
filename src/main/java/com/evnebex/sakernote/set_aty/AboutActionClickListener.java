package com.evnebex.sakernote.set_aty;

import android.view.View;

/**
 * Forwards every click to the activity's handleShareClick and ignores the view.
 */
class AboutActionClickListener implements View.OnClickListener {
    final AtyAbout about;

    AboutActionClickListener(AtyAbout about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.handleShareClick();
    }
}
