/*
 * Builds and manages the app's ongoing notification: a custom layout with a title, a summary, a
 * button that opens AtyQuickNote and a button that opens AtyNotify, and a tap that opens
 * AtyNoteMain. The chosen style (0 black, 1 white, 2 transparent) is stored as notify_color in the
 * initConfig preferences. showColorDialog preselects the stored style, and ColorChoiceListener
 * passes a new choice to setNotifyColor, which saves it, clears all notifications and rebuilds
 * this one. saveClipboardNote turns clipboard text into a new note through NoteDao.
 */
package com.evnebex.sakernote.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AlertDialog;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.database.NoteDao;
import com.evnebex.sakernote.gui.AtyNoteMain;
import com.evnebex.sakernote.gui.AtyQuickNote;
import com.evnebex.sakernote.model.NoteDetail;

/**
 * 处理顶部通知栏文件
 */
public class NotifyHelper {



    /**
     * Every notify call uses this one id, so each new notification replaces the previous one
     * instead of stacking.
     */
    private static int notifyId = 200;

    /**
     * 清除通知
     */
    public static void cancelNotifications(Context context) {
        ((NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * 设置通知栏前景色
     */

    final void setNotifyColor(Context context, int color) {

        SharedPreferences prefs = context.getSharedPreferences("initConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int what = 0;//更新通知栏的颜色
        switch (color) {
            case 0:
                editor.putInt("notify_color", 0);
                break;
            case 1:
                editor.putInt("notify_color", 1);
                what = 1;
                break;
            case 2:
                editor.putInt("notify_color", 2);
                what = 2;
                break;
            default:
                break;
        }
        editor.apply();

        // Removes every notification this app has posted, not only the one with notifyId.
        cancelNotifications(context);
        //更新通知栏
        showNotification(context, "通知栏底色已切换", what);
    }


    /**
     * 显示通知栏
     */
    public static void showNotification(Context context, String ticker, int color) {

        // All stay 0 for an unknown color. The two text colors are ARGB values, while
        // backgroundColor and the icons are resource ids.
        int copyIcon = 0, titleColor = 0, contentColor = 0, backgroundColor = 0, newIcon = 0;

        switch (color) {
            case 0://黑色通知栏
                titleColor = Color.parseColor("#FFFFFF");
                contentColor = Color.parseColor("#FFFFFF");
                backgroundColor = R.color.black;
                newIcon = R.drawable.notify_plus;
                copyIcon = R.drawable.notify_copy;
                break;
            case 1://白色通知栏
                titleColor = Color.parseColor("#737373");
                contentColor = Color.parseColor("#737373");
                backgroundColor = android.R.color.white;
                newIcon = R.drawable.notify_plus_gray;
                copyIcon = R.drawable.notify_copy_gray;
                break;
            case 2://透明化
                titleColor = Color.parseColor("#aaaaaa");
                contentColor = Color.parseColor("#aaaaaa");
                backgroundColor = R.color.trans;
                newIcon = R.drawable.notify_plus_gray;
                copyIcon = R.drawable.notify_copy_gray;
                break;
            default:
                break;
        }

        // 定义Notification的各种属性
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        //通知栏样式
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notify_main);

        rv.setImageViewResource(R.id.notifyCircle, R.drawable.circle_notify_red);
        rv.setTextViewText(R.id.notifyTitle, "舒心录");//标题
        rv.setTextViewText(R.id.notifyContent, "不期而遇，灵感思绪");//摘要

        rv.setTextColor(R.id.notifyTitle, titleColor);
        rv.setTextColor(R.id.notifyContent, contentColor);

        rv.setImageViewResource(R.id.notifyBtCopy, copyIcon);
        rv.setImageViewResource(R.id.notifyBtNew, newIcon);

        // backgroundColor is a resource id, so it is applied to notifyItem through
        // setBackgroundResource rather than as a color value.
        rv.setInt(R.id.notifyItem, "setBackgroundResource", backgroundColor);//顶部通知栏的背景色选择与修改

        //设置点击通知 启动应用程序
        Intent resultIntent = new Intent(context, AtyNoteMain.class);
        // 实例化一个 TaskStackBuilder
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // 将我们的返回的 Intent 加入到返回栈
        stackBuilder.addParentStack(AtyNoteMain.class);
        // addParentStack has already added the parents declared for AtyNoteMain in the manifest,
        // so Back from the opened screen walks through them.
        stackBuilder.addNextIntent(resultIntent);

        // The request code is uptimeMillis cast to int. FLAG_UPDATE_CURRENT updates an existing
        // matching PendingIntent instead of creating a second one.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                (int) SystemClock.uptimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        //启动应用程序,新建按钮
        Intent intentNew = new Intent(context, AtyQuickNote.class);//启动快速新建的窗口
        // CLEAR_TASK together with NEW_TASK empties the target task before starting, so the
        // quick-note screen opens on its own.
        intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntentNew = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intentNew, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.notifyBtNew, pIntentNew);

        //复制按钮
        Intent intentCopy = new Intent(context, AtyNotify.class);
        intentCopy.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntentCopy = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intentCopy, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.notifyBtCopy, pIntentCopy);

        //设置状态栏的显示的信息
        builder.setContent(rv)
                .setTicker(ticker)//在通知刚刚弹出来时，在状态栏上一闪而过的内容
                .setPriority(Notification.PRIORITY_MAX).setSmallIcon(R.drawable.notify_icon);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification n = builder.build();
        // Assigning the flags replaces any flags set by build with the ongoing flag alone. The
        // user cannot swipe the notification away; it stays until cancelled, for example by
        // cancelNotifications.
        n.flags = Notification.FLAG_ONGOING_EVENT;
        nm.notify(notifyId, n);
    }

    /**
     * 将剪切板文本新建进数据库
     */
    public static void saveClipboardNote(Context context) {
        // Null when the clipboard is empty or its first item has no text; any text is already
        // trimmed.
        String origin = readClipboardText(context);
        String excerpt, content;
        if (origin != null) {
            //第一行为头部
            int maxLength = 35;//截断参数
            // Example: a 40-character clip takes the TextUtil.truncate branch with 30; a
            // 20-character clip takes the TextUtil.firstLine branch.
            if (origin.length() > maxLength) {//大于就截取m位
                excerpt = TextUtil.truncate(origin, 30);
            } else {
                excerpt = TextUtil.firstLine(origin);
            }
            // A level-one Markdown heading built from month, day and time, passed first to
            // NoteDetail ahead of the clipboard text and the excerpt.
            content = "# " + TextUtil.formatNow("MM-dd HH:mm")
                    + " 粘贴内容";
            // Each formatNow call reads the clock on its own, so the values can differ if a second
            // or minute passes between calls.
            NoteDetail note = new NoteDetail(content, origin, excerpt,
                    TextUtil.formatNow("yyyy.MM.dd HH:mm:ss"),
                    TextUtil.formatNow("yy-MM-dd"), TextUtil.formatNow("HH:mm"),
                    TextUtil.formatNow("yyyy.MM.dd HH:mm:ss"),
                    TextUtil.formatNow("yy-MM-dd"), TextUtil.formatNow("HH:mm"),
                    "默认", "默认",
                    0, 0, 0, 0);
            NoteDao noteDao = new NoteDao(context);
            noteDao.insertNote(note);
            Toast.makeText(context, "已保存复制内容", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "可是你还没有复制捏 →_→", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Falls back to 2, the transparent style and the 默认 item in showColorDialog, when nothing has
     * been saved yet.
     */
    public static int getNotifyColor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("initConfig", Context.MODE_PRIVATE);
        return prefs.getInt("notify_color", 2);
    }

    private static String readClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);

        String str = null;
        // Only the first item of the primary clip is read.
        ClipData clip = clipboard.getPrimaryClip();
        ClipData.Item item = null;
        if (clip != null) {
            item = clip.getItemAt(0);
        }
        // An image or a uri on the clipboard has no text.
        if (item != null && item.getText() != null) {
            str = item.getText().toString().trim();
        }
        return str;
    }
    /**
     * The item order matches the stored codes: 黑色 is 0, 白色 is 1 and 默认 is 2. The saved value
     * therefore serves directly as the checked index, and the tapped index is saved as is.
     */
    public void showColorDialog(Context context) {
        String[] items = new String[]{"黑色", "白色", "默认"};
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.dialog_notify_color))
            .setSingleChoiceItems(items,
                getNotifyColor(context),
                new ColorChoiceListener(this, context)).show();
    }
}
