/*
 * Writes note content to files under SakerNote/output on external storage and reports the result
 * to the user. Text and Markdown are written synchronously through exportText and exportMarkdown.
 * Images are captured from a MarkDownView, either directly through exportImage or through
 * exportImageAsync. The async path shows a progress dialog, runs ExportTask on a new thread and
 * gets its answer back through ExportHandler: the task stores the written path in pendingPath, and
 * the handler reads it to show a result dialog or share the file. Every writer first calls
 * checkStorageAvailable, which warns when storage is not mounted and otherwise creates the output
 * folder.
 */
package com.evnebex.sakernote.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.evnebex.sakernote.R;
import com.evnebex.sakernote.gui.view.MarkDownView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ExportHelper {

    private static final String databaseDir =
            Environment.getDataDirectory() + "/data/com.evnebex.sakernote/databases/";
    /**
     * Root of external storage as a string; every output path is built by appending to it.
     */
    private static final String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
    Context context;
    /**
     * Created by exportImageAsync and dismissed by ExportHandler; it stays null until the first
     * asynchronous export.
     */
    ProgressDialog progressDialog = null;
    /**
     * Written by ExportTask on its worker thread before it sends its message, and read by
     * ExportHandler after delivery; null means the image could not be written.
     */
    String pendingPath = null;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds this
     * helper. The helper must therefore be constructed on such a thread, normally the main thread,
     * for the dialogs and toasts in the handler to work.
     */
    Handler handler = new ExportHandler(this);

    public ExportHelper(Context context) {
        this.context = context;
    }

    /**
     * Renders the whole view, not only its visible part, into a new bitmap of the view's width and
     * height. The context must be an Activity because it is cast to read the display height. A
     * null view gives null.
     */
    private Bitmap captureView(View view) {
        if (view == null) return null;
        WindowManager windowManager = ((Activity) this.context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        Bitmap bitmap;
        //超过五屏高时用 RGB_565 以减少内存
        if (view.getHeight() <= screenHeight * 5) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        }
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Called by ExportHandler after an export and by shareFile on failure. The positive button
     * opens the file through ViewFileListener, and the dialog cannot be cancelled with the back
     * key.
     */
    final void showExportResult(final String fileName) {
        // exportImage gives null when the image could not be written
        if (fileName == null) {
            Toast.makeText(this.context, "导出失败", Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(this.context).setTitle("导出结果")
            .setMessage("图片已导出到 " + fileName)
            .setCancelable(false)
            .setPositiveButton("查看图片", new ViewFileListener(this, fileName))
            .setNegativeButton("取消", null)
            .create().show();
    }

    /**
     * 导出图片
     */
    public String exportImage(MarkDownView view, String noteTitle) {
        // Stays null when storage is missing or any step throws, and callers treat null as
        // failure.
        String resultPath = null;
        if (checkStorageAvailable()) {
            try {
                // Example: title "My Note (1)" becomes MyNote1, followed by the TextUtil.formatNow
                // result for the yyyy.MM.dd HH.mm.ss pattern, then .jpg. Each export therefore
                // gets its own file unless two exports happen in the same second.
                String fileName = storageRoot + "/SakerNote/output/"
                        + sanitizeFileName(noteTitle) + TextUtil.formatNow("yyyy.MM.dd HH.mm.ss")
                        + ".jpg";
                // Try-with-resources closes the stream even if capture or compression throws. With
                // a null view, captureView returns null and the compress call throws, so the outer
                // catch leaves the result null.
                try (FileOutputStream out = new FileOutputStream(fileName)) {
                    Bitmap bitmap = captureView(view);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // Recycled right after compression to free the pixel memory, which can be
                    // large for tall notes.
                    bitmap.recycle();
                }
                resultPath = fileName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultPath;
    }

    /**
     * Flag 0 ends in the result dialog and flag 1 in the share chooser, both delivered through
     * handler. The title is sanitized here and again in exportImage; the second pass changes
     * nothing because the removed characters are already gone.
     */
    public void exportImageAsync(final MarkDownView view, final String noteTitle, int flag) {
        progressDialog = ProgressDialog.show(this.context, "请稍候", "正在导出...", true);
        new Thread(new ExportTask(this, view, sanitizeFileName(noteTitle), flag)).start();
    }

    /**
     * A null path, as left by a failed export, shows the failure toast instead. The file is
     * offered as a file Uri only when it exists and is a regular file; otherwise nothing happens.
     */
    public void shareFile(String fileName) {
        if (fileName == null) {
            showExportResult(null);
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(Intent.createChooser(shareIntent, this.context.getString(R.string.share_to_other_app)));
        }
    }

    /**
     * Writes content as UTF-8 to a timestamped .md file in the output folder and shows the full
     * path in a toast on success or failure.
     */
    public void exportMarkdown(String noteTitle, String content) {
        if (!checkStorageAvailable()) return;
        //将内容存储为 md 文件
        String path = storageRoot + "/SakerNote/output/"
            + sanitizeFileName(noteTitle) + TextUtil.formatNow("yyyy.MM.dd HH.mm.ss")
            + ".md";
        try {
            BufferedWriter bw =
                new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));
            bw.write(content);
            bw.close();
            Toast.makeText(this.context, "成功保存到:" + path, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this.context, "保存失败:" + path, Toast.LENGTH_LONG).show();
        }
    }

    public boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Removes every run of slash, hyphen, greater-than, backtick, ASCII space, full-width space,
     * exclamation mark, square brackets and parentheses; for example "a - [b]" becomes "ab". A
     * null name throws NullPointerException.
     */
    public String sanitizeFileName(String name) {
        return name.replaceAll(
            "(/|-|>|`| |　|!|\\[|\\]|\\(|\\))+",
            ""
        );
    }

    /**
     * Creates SakerNote/output and any missing parents, but only when storage is mounted. The
     * mkdirs result is not checked, so a failure only shows up when a file is opened.
     */
    public void ensureOutputDir() {
        if (isStorageMounted()) {
            File outputDir = new File(storageRoot + "/SakerNote/output/");
            if (!outputDir.exists()) outputDir.mkdirs();
        }
    }

    /**
     * Follows the same flow as exportMarkdown but with a .txt extension. fileName is used only as
     * the title part of the name, not as a full path.
     */
    public void exportText(String fileName, String content) {
        if (checkStorageAvailable()) {
            String path = storageRoot + "/SakerNote/output/"
                    + sanitizeFileName(fileName) + TextUtil.formatNow("yyyy.MM.dd HH.mm.ss")
                    + ".txt";
            try {
                BufferedWriter bw =
                    new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));
                bw.write(content);
                bw.close();
                Toast.makeText(this.context, "成功保存到:" + path, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.context, "保存失败:" + path, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Gate for every export: it returns false after a toast when storage is not mounted, and
     * otherwise makes sure the output folder exists and returns true.
     */
    public boolean checkStorageAvailable() {
        if (!isStorageMounted()) {
            Toast.makeText(this.context, "找不到 SDCard !", Toast.LENGTH_LONG).show();
                    return false;
        } else {
            ensureOutputDir();
            return true;
        }
    }

}
