/*
 * Copies or shrinks picked images into SakerNote/image on external storage for use in notes.
 * compressImage creates a uniquely named temporary .jpg there. A small source file is copied into
 * it byte for byte; a large one is decoded at a reduced sample size and re-encoded as JPEG at
 * quality 50. The returned path always points to the new file, never to the source.
 */
package com.evnebex.sakernote.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ImageUtils {


    private static final String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());


    /**
     * Ensures the image folder exists, then lets File.createTempFile put random digits between
     * name and .jpg so repeated calls do not clash. Returns null if the file cannot be created,
     * for example when the folder is missing because storage is not mounted.
     */
    private static Uri createTempImageFile(String name) {

        ensureImageDir();

        File tempFile = null;
        try {
            tempFile = File.createTempFile(name, ".jpg", new File(storageRoot + "/SakerNote/image/"));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(tempFile);

    }

    /**
     *
     * compress image into limited file size.
     * limit : get bitmap from the file which uri points to and compress it into limited size.<br/>
     * usage : uri
     */
    public static String compressImage(Uri imageUri) {
        // Only the Uri's path is used, so it must be a file Uri. A missing source file has length
        // 0 and takes the copy branch.
        String sourcePath = imageUri.getPath();

        File sourceFile = new File(sourcePath);
        long size = sourceFile.length();

        String nameNoExt = "image" + TextUtil.formatNow("yyyyMMddHHmmss");
        Uri targetUri = createTempImageFile(nameNoExt);
        if (targetUri == null) return null;
        String targetPath = targetUri.getPath();//返回的图片路径

        int LIMIT_SIZE = 200;//压缩后大小（KB）

        // Only files of at least 204800 bytes are re-encoded; smaller ones are copied unchanged.
        if (size >= LIMIT_SIZE * 1024) {//大于该值才压缩

            // This first decode reads only the dimensions and allocates no pixels.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // 根据源文件获取到bm的宽和高
            Bitmap bm = BitmapFactory.decodeFile(sourcePath, opts);

            int mHeight = opts.outHeight;
            int mWidth = opts.outWidth;

            // Area shrinks with the square of each side, hence the square root of the size ratio.
            // Example: an 819200-byte file gives ratio 4, scale 2 and inSampleSize (int)2.5 = 2; a
            // 1638400-byte file gives scale about 2.83 and inSampleSize 3.
            double scale = Math.sqrt((float) size / (LIMIT_SIZE * 1024));// 按目标大小计算缩放比例
            opts.outHeight = (int) (mHeight / scale);
            opts.outWidth = (int) (mWidth / scale);
            opts.inSampleSize = (int) (scale + 0.5);
            opts.inJustDecodeBounds = false;// 读出图片
            
            bm = BitmapFactory.decodeFile(sourcePath, opts);// 按采样率解码

            File file = new File(targetPath);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 50, out);//指定JPG
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            // Recycled once written, so the decoded pixels are freed at once.
            if (!bm.isRecycled()) bm.recycle();
        } else copyFile(sourceFile, new File(targetPath));
        
        // Returned even when writing or copying failed, since those errors are only printed.
        return targetPath;
    }

    /*
     * @description 复制文件
     * @param fromFile 源文件
     * @param toFile 目标文件
     */
    private static void copyFile(File fromFile, File toFile) {

        FileChannel from = null;
        FileChannel to = null;

        try {
            from = new FileInputStream(fromFile).getChannel();
            to = new FileOutputStream(toFile).getChannel();
            to.transferFrom(from, 0, from.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (from != null) {
                try {
                    from.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (to != null) {
                try {
                    to.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean isSdCardMounted() {
        String stat = Environment.getExternalStorageState();
        return stat.equals(Environment.MEDIA_MOUNTED);
    }

    private static void ensureImageDir() {
        if (isSdCardMounted()) {
            File dir = new File(storageRoot + "/SakerNote/image/");
            if (!dir.exists()) dir.mkdirs();
        }
    }


}
