package com.evnebex.sakernote.set_aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.AtyNoteMain;
import com.evnebex.sakernote.gui.BaseActivity;

/**
 * Account screen built from accountmodule views. There is no sign-in: the header shows a guest.
 */
public class AtyAccount extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("账户");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.accountName)).setText("未登录");
        ((TextView) findViewById(R.id.accountScore)).setText("积分：0");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * AtyNoteMain finished itself when it opened this screen: start it again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AtyNoteMain.class));
        finish();
    }
}
