/*
 * Resolves a picked content Uri to a filesystem path. getPath first asks the content resolver for
 * the MediaStore data column and returns it when the first row holds a value. Otherwise
 * copyToImageDir streams the content into a new file under external storage and returns that
 * file's path.
 */
package com.evnebex.sakernote.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 取得所选图片的文件路径
 */
public class UriPathHelper {

    /**
     * The MediaStore _data column; where there is none, a copy of the picked image under
     * SakerNote/image. Null when the copy fails.
     */
    public static String getPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // A null cursor, a missing column (index -1), an empty result or a null value in the first
        // row all fall through to the copy below.
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) return cursor.getString(index);
            } finally {
                cursor.close();
            }
        }
        return copyToImageDir(context, uri);
    }

    // Newer providers hide the file: keep our own copy, as ImageUtils does for compressed images.
    private static String copyToImageDir(Context context, Uri uri) {
        File dir = new File(Environment.getExternalStorageDirectory(), "SakerNote/image");
        dir.mkdirs();
        File target = new File(dir, "image" + TextUtil.formatNow("yyyyMMddHHmmss") + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // Copies in 8192-byte chunks, so the image is never held in memory whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            // The path is returned only after the loop has copied every byte; both streams close
            // as the try block exits.
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
