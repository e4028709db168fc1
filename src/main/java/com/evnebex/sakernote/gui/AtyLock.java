/*
 * Shows a pattern lock screen whose prompt depends on why it was opened and on whether a lock
 * password is already stored. The stored value is read from the shared "initConfig" preferences
 * under "lockPwd". Pattern input is handled by a PatternListener that is given this activity and
 * the requested lock type. Backing out reports result 10, which AtyNoteMain takes as a request to
 * close.
 */
package com.evnebex.sakernote.gui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amnix.materiallockview.MaterialLockView;
import com.evnebex.sakernote.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AtyLock extends BaseActivity {
  MaterialLockView lockPatternView;
  TextView tipView;
  boolean firstSetup;
  int attemptCount;
  String savedPassword;
  String pendingPassword;

  public AtyLock() {
    this.firstSetup = true;
    this.attemptCount = 0;
    this.savedPassword = null;
    this.pendingPassword = null;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // Must run first, because BaseActivity.onCreate loads prefs, and initViews reads them.
    super.onCreate(bundle);
    this.setContentView(R.layout.frag_lock);
    this.initViews();
  }

  // Lowercase hex SHA-1 of the input, or "" if SHA-1 is unavailable.
  static String sha1Hex(String input) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-1");
      digest.update(input.getBytes());
      byte[] hashBytes = digest.digest();
      StringBuilder sb = new StringBuilder();
      for (byte b : hashBytes) {
        // Each byte is masked to 0..255 and written as two hex digits: 0x0A gives "a", which is
        // padded to "0a", and -1 gives 255, which is "ff". A 20-byte SHA-1 digest therefore gives
        // 40 characters.
        int i = b & 255;
        String hex = Integer.toHexString(i);
        if (hex.length() < 2) {
          sb.append(0);
        }
        sb.append(hex);
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException ex) {
      ex.printStackTrace();
      return "";
    }
  }

  private void initViews() {
    this.lockPatternView = (MaterialLockView) this.findViewById(R.id.lockPattern);
    this.savedPassword = prefs.getString("lockPwd", "");
    this.tipView = (TextView) this.findViewById(R.id.lockTip);
    Intent intent = this.getIntent();
    // A missing "type" extra gives 0, the default branch. AtyNoteMain never sets it, so it shows
    // 请输入密码 (enter password) when a password is stored and 创建密码 (create password) when none is.
    int lockType = intent.getIntExtra("type", 0);
    switch(lockType) {
    case 1:
      this.tipView.setText("创建密码");
      break;
    case 2:
      this.tipView.setText("请输入原密码");
      break;
    case 3:
      this.tipView.setText("请输入密码");
      break;
    default:
      if(prefs.contains("lockPwd")) {
        this.tipView.setText("请输入密码");
      } else {
        this.tipView.setText("创建密码");
      }
    }
    this.lockPatternView.setOnPatternListener(new PatternListener(this, lockType));
  }

  @Override
  public void onBackPressed() {
    this.setResult(10, null);
    super.onBackPressed();
  }
}
