/*
 * Sets up a toolbar with an up arrow and fills the header with fixed text and a score of 0.
 * Nothing is read from storage or the database.
 */
package com.evnebex.sakernote.set_aty;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evnebex.sakernote.R;

/**
 * Account screen built from accountmodule views. There is no sign-in: the header shows a guest.
 */
public class AtyAccount extends BackToMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("账户");
        setSupportActionBar(toolbar);
        // The up arrow is handled in BackToMainActivity, which starts the main screen again.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.accountName)).setText("未登录");
        ((TextView) findViewById(R.id.accountScore)).setText("积分：0");
    }
}
