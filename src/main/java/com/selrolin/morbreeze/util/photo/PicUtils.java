/*
 * Prepares picked or captured photos. compressImage re-encodes a file as JPEG into
 * BitmapUtil.PHOTO_DIR, and copyImage duplicates a file byte for byte. The two crop entry points
 * launch the system crop action for a square 300x300 result written back over the source URI. When
 * that activity returns with REQUEST_CROP, saveCroppedImage takes the bitmap from the returned
 * Intent or decodes the file, then rewrites the file as JPEG. Only the FileProvider path grants
 * URI permissions to the crop app.
 */
package com.selrolin.morbreeze.util.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.syrator.garylianglib.util.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片的拷贝、压缩和系统裁剪
 */
public class PicUtils {

    /**
     * 裁剪结果的请求码，调用方在 onActivityResult 里按 2 处理
     */
    private static final int REQUEST_CROP = 2;

    /**
     * 压缩到不超过 512KB
     */
    private static final int MAX_KB = 512;

    /**
     * 压缩成 JPEG 另存到 PHOTO_DIR，返回新路径；读不出图片时返回原路径
     */
    public static String compressImage(String path) {
        // The whole image is decoded at full size. An undecodable path is returned unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // 每次降 10，最低 10
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The name joins a fixed prefix with StringUtill's millisecond timestamp.
        File target = new File(BitmapUtil.PHOTO_DIR, "compress_" + StringUtill.getFileNameSuffix() + ".jpg");
        target.getParentFile().mkdirs();
        try (OutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        } catch (IOException e) {
            L.e("PicUtils", "compressImage: " + e);
            // On a write failure the original path is returned, so the caller still gets a
            // readable file.
            return path;
        }
        return target.getPath();
    }

    /**
     * 拷贝图片文件，目标目录不存在时先建
     */
    public static void copyImage(String from, String to) {
        // A null source is ignored. IO errors are only logged, so the caller cannot tell a failed
        // copy from a good one.
        if (from == null) {
            return;
        }
        File target = new File(to);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            L.e("PicUtils", "copyImage: " + e);
        }
    }

    /**
     * 裁剪文件（7.0 及以上经 FileProvider 给出 content 地址），裁好的图写回该文件
     */
    public static void cropImageFile(File file, Activity activity) {
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        startCrop(activity, uri, true);
    }

    /**
     * 裁剪 file 地址（7.0 以下），裁好的图写回该地址
     */
    public static void cropImageUri(Uri uri, Activity activity) {
        startCrop(activity, uri, false);
    }

    /**
     * 裁剪返回后把图按 inSampleSize 缩小，以 JPEG 存到 path
     */
    public static void saveCroppedImage(Intent data, int inSampleSize, String path) throws FileNotFoundException {
        // 有的裁剪程序不写文件，只把小图放在 "data" 里
        Bitmap bitmap = data.getParcelableExtra("data");
        // Otherwise the file at path is decoded: inSampleSize 2 halves each side, and 1 keeps full
        // size.
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap == null) {
            // Neither source gave a bitmap, so the file is left untouched.
            throw new FileNotFoundException(path);
        }
        // Overwrites path even when the bitmap came from the Intent extra, replacing whatever the
        // crop app left there.
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                L.e("PicUtils", "saveCroppedImage: " + e);
            }
        }
    }

    private static void startCrop(Activity activity, Uri uri, boolean grant) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 头像：1:1，300x300
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // Asks for the result in the output URI rather than as a bitmap extra, though
        // saveCroppedImage still checks the extra first.
        intent.putExtra("return-data", false);
        // Output goes to the input URI, so the crop overwrites the source image.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        if (grant) {
            // These grants let the crop app read the content URI and write its result back to it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            // 没有裁剪程序的手机：不裁剪，也不会有结果
            L.e("PicUtils", "no crop activity: " + e);
        }
    }
}
