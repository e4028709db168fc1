/*
 * About screen with a toolbar and an up arrow. Its two rows get listeners built with this
 * activity. handleShareClick sends a plain-text recommendation through a chooser, and
 * handleLinkClick opens the home page.
 */
package com.evnebex.sakernote.set_aty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.evnebex.sakernote.R;

/**
 * About screen built from aboutmodule rows: one shares the app, one opens its web page.
 */
public class AtyAbout extends BackToMainActivity {

    /**
     * Used both in the share text and as the link target, so changing it changes both.
     */
    private static final String HOME_PAGE = "https://example.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("关于");
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first, or getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.aboutShare).setOnClickListener(new AboutActionClickListener(this));
        findViewById(R.id.aboutLink).setOnClickListener(new AboutLinkClickListener(this));
    }

    /**
     * Recommends the app through any app that takes plain text.
     */
    void handleShareClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "舒心录");
        intent.putExtra(Intent.EXTRA_TEXT, "推荐一款简单好用的笔记应用：舒心录 " + HOME_PAGE);
        // The chooser asks for a target every time, even when a default app is set.
        startActivity(Intent.createChooser(intent, "推荐给朋友"));
    }

    void handleLinkClick() {
        // Opens HOME_PAGE in whichever app handles VIEW for that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HOME_PAGE)));
    }
}
