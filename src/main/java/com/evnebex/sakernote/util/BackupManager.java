/*
 * One instance serves as the positive-button listener of both confirm dialogs. The importing flag,
 * set when a dialog is shown, decides what onClick does, so only the action of the most recently
 * shown dialog runs. Export checkpoints the write-ahead log and then copies the database file to
 * external storage. Import starts a file picker on the context; restoreFromIntent later copies the
 * chosen file beside the database and swaps it in.
 */
package com.evnebex.sakernote.util;

import android.app.Activity;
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

/**
 * 备份与恢复：把数据库文件 mydata 复制到 SakerNote/backup，或用所选的备份文件替换它
 */
public class BackupManager implements DialogInterface.OnClickListener {
    /**
     * backupTo checkpoints through NoteDbHelper and then copies the file with this name, so both
     * must refer to the same database.
     */
    private static final String DB_NAME = "mydata";

    private final Context context;
    /** Which confirm dialog the positive button belongs to. */
    private boolean importing;

    public BackupManager(Context context) {
        this.context = context;
    }

    /** Copies the database to SakerNote/backup/auto_backup.db, replacing the last one. */
    public void backupAutomatically() {
        // Failures are dropped here, so an automatic backup never shows a message.
        try {
            backupTo(new File(getBackupDir(), "auto_backup.db"));
        } catch (IOException ignored) {
        }
    }

    public void showExportDialog() {
        // Must be set before show, because onClick reads it when the button is pressed.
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
        // The context must be an Activity, because the picker is started with request code 1127
        // and its result comes back to that activity under the same code.
        if (importing) {
            // AtyNoteMain.onActivityResult hands the picked file to restoreFromIntent.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            ((Activity) context).startActivityForResult(intent, 1127);
            return;
        }
        // Each manual backup gets a timestamped name, so backups taken in different seconds get
        // separate files, unlike the single auto_backup.db.
        File target = new File(getBackupDir(),
                "SakerNote_" + TextUtil.formatNow("yyyyMMdd_HHmmss") + ".db");
        try {
            backupTo(target);
            Toast.makeText(context, "已备份到 " + target.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(context, "备份失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** Puts the picked backup file in place of the database, then refreshes the lists. */
    public void restoreFromIntent(Intent data) {
        // The live database file, which the swap below replaces.
        File db = context.getDatabasePath(DB_NAME);
        // The copy goes to a temporary file first, so a failed read returns before the current
        // database is touched.
        File temp = new File(db.getPath() + ".restore");
        try {
            copy(context.getContentResolver().openInputStream(data.getData()), temp);
        } catch (IOException e) {
            Toast.makeText(context, "恢复失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // Journal files of the old database must not be replayed into the restored one.
        new File(db.getPath() + "-wal").delete();
        new File(db.getPath() + "-shm").delete();
        new File(db.getPath() + "-journal").delete();
        // A new file under the old name: NoteDao's calls end by closing the database, so the
        // next one opens this file.
        temp.renameTo(db);
        // The context must also implement Refreshable, or the cast on the next line throws.
        Toast.makeText(context, "恢复完成", Toast.LENGTH_SHORT).show();
        ((Refreshable) context).refresh();
    }

    private File getBackupDir() {
        // Manual and automatic backups share this folder.
        return new File(Environment.getExternalStorageDirectory(), "SakerNote/backup");
    }

    private void backupTo(File target) throws IOException {
        // Creates SakerNote/backup on first use. The result is not checked, so a failure surfaces
        // as the copy's IOException.
        target.getParentFile().mkdirs();
        // Writes pages still in the write-ahead log into the database file before the copy.
        NoteDbHelper helper = new NoteDbHelper(context);
        Cursor cursor = helper.getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(FULL)", null);
        cursor.moveToFirst();
        cursor.close();
        // The helper is closed before the copy, so this connection no longer holds the file.
        helper.close();
        copy(new FileInputStream(context.getDatabasePath(DB_NAME)), target);
    }

    /** Copies in to target and closes both. */
    private static void copy(InputStream in, File target) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            // The copy reads in 8 KB chunks and stops when read returns -1 at the end of the
            // stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } finally {
            // in is closed even when opening target fails, so callers never close it themselves.
            in.close();
            if (out != null) out.close();
        }
    }
}
