/*
 * Click listener that forwards each click to the activity's handleLinkClick, whichever view was
 * clicked.
 */
package com.evnebex.sakernote.set_aty;

import android.view.View;

class AboutLinkClickListener implements View.OnClickListener {
    final AtyAbout about;

    AboutLinkClickListener(AtyAbout about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.handleLinkClick();
    }
}
