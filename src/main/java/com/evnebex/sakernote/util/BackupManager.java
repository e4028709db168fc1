package com.evnebex.sakernote.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.evnebex.sakernote.database.NoteDbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 备份与恢复：把数据库文件 mydata 复制到 SakerNote/backup，或用所选的备份文件替换它
 */
public class BackupManager implements DialogInterface.OnClickListener {
    /** AtyNoteMain.onActivityResult hands this request's result to restoreFromIntent. */
    public static final int REQUEST_RESTORE = 1127;
    private static final String DB_NAME = "mydata";
    private static final byte[] SQLITE_HEADER = "SQLite format 3\0".getBytes();

    private final Context context;
    /** Which confirm dialog the positive button belongs to. */
    private boolean importing;

    public BackupManager(Context context) {
        this.context = context;
    }

    /**
     * Silent copy to SakerNote/backup/auto_backup.db, replaced each time; failures are ignored.
     */
    public void backupAutomatically() {
        if (!context.getDatabasePath(DB_NAME).isFile()) return;
        try {
            backupTo(new File(getBackupDir(), "auto_backup.db"));
        } catch (IOException ignored) {
        }
    }

    public void showExportDialog() {
        importing = false;
        new AlertDialog.Builder(context).setTitle("备份")
                .setMessage("将全部笔记备份到 " + getBackupDir() + " ？")
                .setPositiveButton("备份", this)
                .setNegativeButton("取消", null)
                .show();
    }

    public void showImportDialog() {
        importing = true;
        new AlertDialog.Builder(context).setTitle("恢复")
                .setMessage("选择一个备份文件，它将替换当前的全部笔记。")
                .setPositiveButton("选择文件", this)
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (importing) {
            pickBackupFile();
            return;
        }
        File target = new File(getBackupDir(),
                "SakerNote_" + TextUtil.formatNow("yyyyMMdd_HHmmss") + ".db");
        try {
            backupTo(target);
            new AlertDialog.Builder(context).setTitle("备份完成")
                    .setMessage("已备份到 " + target.getPath())
                    .setPositiveButton("好", null)
                    .show();
        } catch (IOException e) {
            Toast.makeText(context, "备份失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces the database with the file picked for REQUEST_RESTORE; null data changes nothing.
     */
    public void restoreFromIntent(Intent data) {
        if (data == null || data.getData() == null) return;
        File db = context.getDatabasePath(DB_NAME);
        File temp = new File(db.getPath() + ".restore");
        try {
            InputStream in = context.getContentResolver().openInputStream(data.getData());
            if (in == null) throw new IOException("无法读取所选文件");
            db.getParentFile().mkdirs();
            copy(in, temp);
            if (!isSqliteFile(temp)) {
                temp.delete();
                Toast.makeText(context, "所选文件不是备份文件", Toast.LENGTH_LONG).show();
                return;
            }
            // Old journal files would be replayed into the restored database.
            for (String suffix : new String[]{"-wal", "-shm", "-journal"}) {
                new File(db.getPath() + suffix).delete();
            }
            // A rename gives a new file: connections still open keep the old one.
            if (!temp.renameTo(db)) throw new IOException("无法替换数据库");
        } catch (IOException | SecurityException e) {
            temp.delete();
            Toast.makeText(context, "恢复失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(context, "恢复完成", Toast.LENGTH_SHORT).show();
        if (context instanceof Refreshable) ((Refreshable) context).refresh();
    }

    private void pickBackupFile() {
        if (!(context instanceof Activity)) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            ((Activity) context).startActivityForResult(intent, REQUEST_RESTORE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可用的文件选择器", Toast.LENGTH_LONG).show();
        }
    }

    private File getBackupDir() {
        return new File(Environment.getExternalStorageDirectory(), "SakerNote/backup");
    }

    private void backupTo(File target) throws IOException {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IOException("找不到 SDCard");
        }
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("无法创建 " + dir);
        checkpoint();
        copy(new FileInputStream(context.getDatabasePath(DB_NAME)), target);
    }

    /**
     * Writes pending write-ahead-log pages into the database file (no-op in journal mode); this
     * also creates an empty database when there is none yet.
     */
    private void checkpoint() {
        NoteDbHelper helper = new NoteDbHelper(context);
        try {
            Cursor cursor = helper.getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(FULL)", null);
            cursor.moveToFirst();
            cursor.close();
        } catch (RuntimeException ignored) {
        } finally {
            helper.close();
        }
    }

    private static boolean isSqliteFile(File file) throws IOException {
        byte[] head = new byte[SQLITE_HEADER.length];
        InputStream in = new FileInputStream(file);
        try {
            return in.read(head) == head.length && Arrays.equals(head, SQLITE_HEADER);
        } finally {
            in.close();
        }
    }

    /** Copies and closes in; target is overwritten. */
    private static void copy(InputStream in, File target) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } finally {
            in.close();
            if (out != null) out.close();
        }
    }
}
