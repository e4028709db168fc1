/*
 * Screen for picking a color theme. Each theme button in the layout calls onThemeClick, which
 * stores the chosen style resource id and a style_type flag in the private initConfig preferences
 * and then restarts the activity. The floating button only shows a tip toast, and the toolbar's up
 * arrow goes back.
 */
package com.evnebex.sakernote.set_aty;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.BaseActivity;

public class AtyTheme extends BaseActivity {


    /**
     * Finishes the given activity and starts a fresh instance of its own class with an intent that
     * carries no extras. The theme picker calls it after saving a new theme so that onCreate runs
     * again.
     */
    public static void restartActivity(Activity activity) {
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
    }

    /**
     * Installs the toolbar as the action bar, sets the title and enables the up arrow.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle(getString(R.string.aty_theme));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited settings and status bar setup run before setContentView, so they act
        // before the layout is inflated.
        loadSettings();
        applyStatusBar();
        setContentView(R.layout.aty_color);
        setupToolbar();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.color_bt);
        fab.setOnClickListener(new ThemeFabClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so the event is reported as handled even for items other
        // than home.
        return true;
    }

    /**
     * Receives the clicked theme button. The switch maps its id to a style resource and writes
     * style_type 1 or 0 with it; for example, orange stores theme_one_orange with 1 and pink
     * stores theme_one_pink with 0. Both values go through one editor and are applied together.
     */
    public void onThemeClick(View view) {
        SharedPreferences preferences = getSharedPreferences("initConfig", MODE_PRIVATE);
        // Stays 0 when the view id matches no case. In that case 0 is saved as the theme and
        // style_type keeps its old value.
        int colorId=0;

        SharedPreferences.Editor edit = preferences.edit();
        switch (view.getId()){
            case R.id.imgbt_color_one_orange:
                colorId=R.style.theme_one_orange;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_one_pink:
                colorId=R.style.theme_one_pink;
                edit.putInt("style_type", 0);
                break;
            case R.id.imgbt_color_one_red:
                colorId=R.style.theme_one_red;
                edit.putInt("style_type", 0);
                break;
            case R.id.imgbt_color_one_light_blue:
                colorId=R.style.theme_one_lightBlue;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_one_dark_blue:
                colorId=R.style.theme_one_darkBlue;
                edit.putInt("style_type", 0);
                break;
            case R.id.imgbt_color_one_purple:
                colorId=R.style.theme_one_purple;
                edit.putInt("style_type", 0);
                break;
            case R.id.imgbt_color_one_gray:
                colorId=R.style.theme_one_gray;
                edit.putInt("style_type", 0);
                break;
            case R.id.imgbt_color_one_dark_orange:
                colorId=R.style.theme_one_darkOrange;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_one_brown:
                colorId=R.style.theme_one_brown;
                edit.putInt("style_type", 0);
                break;
            case R.id.imgbt_color_one_dark_green:
                colorId=R.style.theme_one_darkGreen;
                edit.putInt("style_type", 1);
                break;

            case R.id.imgbt_color_mix_dark_blue:
                colorId=R.style.theme_mix_dark_blue;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_mix_dark_green:
                colorId=R.style.theme_mix_dark_green;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_mix_light_blue:
                colorId=R.style.theme_mix_light_blue;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_mix_red:
                colorId=R.style.theme_mix_red;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_mix_gray:
                colorId=R.style.theme_mix_gray;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_mix_dark_yellow:
                colorId=R.style.theme_mix_dark_yellow;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_mix_white_green:
                colorId=R.style.theme_mix_white_green;
                edit.putInt("style_type", 1);
                break;
            case R.id.imgbt_color_mix_brown:
                colorId=R.style.theme_mix_brown;
                edit.putInt("style_type", 1);
                break;


        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the restarted activity sees the new values.
        edit.putInt("theme", colorId).apply();
        // The restart comes after the values are stored, so the new instance reads what was just
        // written.
        restartActivity(AtyTheme.this);
    }



}
