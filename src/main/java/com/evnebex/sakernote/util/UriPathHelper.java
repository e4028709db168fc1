package com.evnebex.sakernote.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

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
     * file: gives its path; content: the MediaStore _data column, or else a copy of the
     * content under SakerNote/image. Null only for a null uri; the uri text when all fails.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) return uri.toString();
        String path = queryDataColumn(context, uri);
        if (path == null) path = copyToImageDir(context, uri);
        return path != null ? path : uri.toString();
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && !cursor.isNull(index)) {
                    String path = cursor.getString(index);
                    if (path.length() > 0 && new File(path).canRead()) return path;
                }
            }
        } catch (RuntimeException e) {
            // providers without a _data column may throw
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    // Newer providers hide the file: keep our own copy, as ImageUtils does for compressed images.
    private static String copyToImageDir(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "SakerNote/image")
                : new File(context.getFilesDir(), "image");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File target = new File(dir, "image" + TextUtil.formatNow("yyyyMMddHHmmss") + "."
                + (ext != null ? ext : "jpg"));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) return null;
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
