/*
 * Base for secondary screens: the toolbar up arrow and the back button take the same path to the
 * main screen.
 */
package com.evnebex.sakernote.set_aty;

import android.content.Intent;
import android.view.MenuItem;

import com.evnebex.sakernote.gui.AtyNoteMain;
import com.evnebex.sakernote.gui.BaseActivity;

/**
 * A screen that AtyNoteMain finishes itself to open (settings, about, account): back and up
 * start the main screen again.
 */
public class BackToMainActivity extends BaseActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up reuses the back path, so both leave the screen the same way.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AtyNoteMain.class));
        // finish removes this screen, so a round trip through it does not leave copies on the back
        // stack.
        finish();
    }
}
