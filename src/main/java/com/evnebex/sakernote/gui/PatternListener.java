/*
 * Runs the pattern-lock screen as a step-by-step flow chosen by type. Type 1 creates a pattern,
 * type 2 changes it after checking the old one, and type 3 only shows a toast. Any other type
 * creates a pattern when no lockPwd is stored, or otherwise checks the input against it. Progress
 * is kept in AtyLock fields (firstSetup, attemptCount, savedPassword, pendingPassword), and each
 * detected pattern advances one step. Only the sha1Hex of a confirmed pattern is stored under
 * lockPwd, after which the activity finishes with RESULT_OK.
 */
package com.evnebex.sakernote.gui;

import android.app.Activity;
import android.widget.Toast;

import java.util.List;

class PatternListener extends com.amnix.materiallockview.MaterialLockView.OnPatternListener {
    final int type;
    final AtyLock activity;

    PatternListener(AtyLock activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onPatternDetected(List pattern, String applied) {
        switch (type) {
        case 1:
            // The first entry is held as plain text in savedPassword until a second entry matches
            // it. A mismatch sets firstSetup again, so the next entry starts over.
            if (activity.firstSetup) {
                activity.savedPassword = applied;
                activity.lockPatternView.clearPattern();
                activity.tipView.setText("再一次输入以确认");
                activity.firstSetup = false;
            } else {
                if (activity.savedPassword.equals(applied)) {
                    applied = AtyLock.sha1Hex(activity.savedPassword);
                    activity.putConfigString("lockPwd", applied);
                    activity.firstSetup = true;
                    activity.setResult(Activity.RESULT_OK, null);
                    activity.finish();
                } else {
                    activity.lockPatternView.clearPattern();
                    activity.tipView.setText("两次输入不一致，请重新创建密码");
                    activity.firstSetup = true;
                }
            }
            break;
        case 2:
            // Here savedPassword is compared with sha1Hex(applied), so it must already hold the
            // stored hash rather than plain text. Steps: attemptCount 0 checks the old pattern, 1
            // takes the new one, 2 confirms it.
            if (activity.attemptCount == 0) {
                if (!activity.savedPassword.equals(AtyLock.sha1Hex(applied))) {
                    activity.lockPatternView.clearPattern();
                    activity.tipView.setText("输入错误，请再次输入");
                } else {
                    activity.lockPatternView.clearPattern();
                    activity.tipView.setText("请创建新密码");
                    activity.attemptCount = 1;
                }
            } else if (activity.attemptCount == 1) {
                activity.pendingPassword = applied;
                activity.lockPatternView.clearPattern();
                activity.tipView.setText("请再次输入新密码");
                activity.attemptCount = 2;
            } else if (activity.attemptCount == 2) {
                if (activity.pendingPassword.equals(applied)) {
                    applied = AtyLock.sha1Hex(activity.pendingPassword);
                    activity.putConfigString("lockPwd", applied);
                    activity.setResult(Activity.RESULT_OK, null);
                    activity.finish();
                } else {
                    // A failed confirmation returns to step 1, so the old pattern is not asked for
                    // again.
                    activity.lockPatternView.clearPattern();
                    activity.tipView.setText("两次输入不一致，请重新创建密码");
                    activity.attemptCount = 1;
                }
            }
            break;
        case 3:
            Toast.makeText(activity.getApplicationContext(), "敬请期待", Toast.LENGTH_SHORT).show();
            break;
        default:
            // With no stored lockPwd this repeats the two-entry creation of type 1.
            if (!activity.prefs.contains("lockPwd")) {
                if (activity.firstSetup) {
                    activity.savedPassword = applied;
                    activity.lockPatternView.clearPattern();
                    activity.tipView.setText("再一次输入以确认");
                    activity.firstSetup = false;
                } else {
                    if (activity.savedPassword.equals(applied)) {
                        applied = AtyLock.sha1Hex(activity.savedPassword);
                        activity.putConfigString("lockPwd", applied);
                        activity.firstSetup = true;
                        activity.setResult(Activity.RESULT_OK, null);
                        activity.finish();
                    } else {
                        activity.lockPatternView.clearPattern();
                        activity.tipView.setText("两次输入不一致，请重新创建密码");
                        activity.firstSetup = true;
                    }
                }
            } else {
                // A match returns the launching intent with RESULT_OK. A wrong pattern only
                // switches the view to Wrong mode and the screen stays open. Only this verify
                // branch calls the superclass handler.
                if (AtyLock.sha1Hex(applied).equals(activity.savedPassword)) {
                    activity.lockPatternView.setDisplayMode(com.amnix.materiallockview.MaterialLockView.DisplayMode.Correct);
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                    activity.finish();
                } else {
                    activity.lockPatternView.setDisplayMode(com.amnix.materiallockview.MaterialLockView.DisplayMode.Wrong);
                }
                super.onPatternDetected(pattern, applied);
            }
        }
    }
}
