/*
 * Gives the app's activities their shared setup. onCreate opens the "initConfig" preferences,
 * applies the stored theme, tints the status bar and loads settings into static fields, so
 * subclasses must call super.onCreate before setContentView or any read of prefs. The class also
 * offers helpers that add a fragment or hide one and add another, helpers that write preferences,
 * and the optional notification shortcut and automatic backup that subclasses run on pause.
 */
package com.evnebex.sakernote.gui;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.WindowManager;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.set_aty.StatusBarTinter;
import com.evnebex.sakernote.util.BackupManager;
import com.evnebex.sakernote.util.NotifyHelper;
import com.evnebex.sakernote.util.ThemeColors;

public class BaseActivity extends AppCompatActivity {
  /**
   * Static, so every activity sees the values from the most recent loadSettings call.
   */
  public static int autoBackupMode = 1;
  public static int nightMode = 0;
  public static int styleType = 0;
  SharedPreferences prefs;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.prefs = this.getSharedPreferences("initConfig", MODE_PRIVATE);
    // setTheme must come before any view is inflated, which is why it runs here, before subclasses
    // set their content.
    this.applyTheme();
    this.applyStatusBar();
    this.loadSettings();
  }

  private int getPrimaryDarkColor() {
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = this.getTheme();
    // Depends on the theme set by applyTheme. Passing true follows resource references, so data
    // holds the final colour.
    theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
    return typedValue.data;
  }

  protected void loadSettings() {
    autoBackupMode = this.prefs.getInt("auto_backup", 1);
    nightMode = this.prefs.getInt("night_mode", 0);
    styleType = this.prefs.getInt("style_type", 0);
  }

  protected void addFragment(android.support.v4.app.Fragment fragment, int layoutRid, String fragTag) {
    android.support.v4.app.FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
    // There is no back stack entry, so back does not undo this add.
    ft.add(layoutRid, fragment, fragTag).commit();
  }

  protected void replaceFragment(android.support.v4.app.Fragment current, android.support.v4.app.Fragment target, int layoutId, String targetTag) {
    android.support.v4.app.FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
    // current is hidden, not removed, so it keeps its views and state. The back stack entry lets
    // back remove target and show current again.
    ft.hide(current).add(layoutId, target, targetTag).addToBackStack((String)null).commit();
  }

  public void putConfigString(String key, String val) {
    SharedPreferences.Editor editor = this.getSharedPreferences("initConfig", MODE_PRIVATE).edit();
    editor.putString(key, val);
    editor.apply();
  }

  public void putConfigBoolean(String key, boolean val) {
    SharedPreferences.Editor editor = this.getSharedPreferences("initConfig", MODE_PRIVATE).edit();
    editor.putBoolean(key, val);
    editor.apply();
  }

  protected void applyTheme() {
    // The stored value is a style resource id; when none is stored, AppBaseTheme1 is used.
    this.setTheme(this.prefs.getInt("theme", R.style.AppBaseTheme1));
    ThemeColors.initAll();
  }

  // Translucent status bar tinted with the theme's colorPrimaryDark.
  protected void applyStatusBar() {
    // Only API 19 exactly takes this path; API 20 gets no tint.
    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      StatusBarTinter tintManager = new StatusBarTinter(this);
      tintManager.setStatusBarColor(this.getPrimaryDarkColor());
      tintManager.setStatusBarVisible(true);
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // A translucent status bar would ignore the colour: draw the bar's background instead.
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      this.getWindow().setStatusBarColor(this.getPrimaryDarkColor());
    }

  }

  protected void showNotificationShortcut() {
    int entry = this.prefs.getInt("notify_bt", 0);
    if(entry == 1) {
      NotifyHelper.showNotification(this, this.getString(R.string.toast_hasAddNotifyBt),
          NotifyHelper.getNotifyColor(this));
    }
  }

  protected void backupIfEnabled() {
    // Reads the static value from the last loadSettings, so a changed setting takes effect only
    // after settings are reloaded.
    if(autoBackupMode == 1) {
      BackupManager backupManager = new BackupManager(this);
      backupManager.backupAutomatically();
    }
  }
}
