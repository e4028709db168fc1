/*
 * Help screen that renders text from the launching intent's trainContent extra in a MarkDownView,
 * plus a directory when the intent carries a data URI. Its options menu has a feedback entry that
 * opens a mail composer with a preset subject and body, and home or back closes the screen.
 */
package com.evnebex.sakernote.set_aty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.BaseActivity;
import com.evnebex.sakernote.gui.view.MarkDownView;

import java.io.File;

public class AtyTrain extends BaseActivity {


    private MarkDownView markDownView;

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("探索与帮助");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        markDownView = (MarkDownView) findViewById(R.id.mdView);
    }


    /**
     * ACTION_SENDTO with a mailto URI targets apps that handle mail. The extras only prefill the
     * subject and body, and the user still sends the message.
     */
    private void sendFeedbackMail() {
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        //设置邮件默认地址
        mailIntent.setData(Uri.parse("mailto:feedback@notes.example"));
        //设置邮件默认标题
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "舒心录-探索与帮助-反馈");
        //设置要默认发送的内容
        mailIntent.putExtra(Intent.EXTRA_TEXT, "帮助改进舒心录的帮助内容");
        //调用系统的邮件系统
        startActivity(mailIntent);
    }

    /**
     * The string source is always set first. A directory is added only when the intent has a data
     * URI, and that URI's path becomes the File passed to setDirSource.
     */
    public void showContent(String content) {
        Intent intent = getIntent();
        Uri data = intent.getData();
        markDownView.setStringSource(content);
        File dir = null;
        if (data != null)
            dir = new File(data.getPath());
        if (dir != null)
            markDownView.setDirSource(dir);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_train);
        initViews();

        Intent intent = getIntent();
        // Null when the launcher put no trainContent extra; it is passed on unchanged.
        String trainContent = intent.getStringExtra("trainContent");
        showContent(trainContent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trains, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.train_help:
                sendFeedbackMail();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every item is reported as handled.
        return true;
    }
}
