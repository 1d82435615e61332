/*
 * Starts the camera or the image picker for a result and turns a returned picker uri into a file
 * path. The camera method creates the target file, hands the camera a uri for it and returns the
 * path at once. The caller keeps that path and reads the file once onActivityResult reports
 * REQUEST_CAMERA. Picker results go to one of the two handle methods, which resolve the uri
 * through a MediaStore query in getImagePath.
 */
package com.syrator.garylianglib.util.imgDeal.utilFixSevent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.syrator.garylianglib.util.L;

import java.io.File;

/**
 * 拍照/相册 (Android 7+: the camera gets a content uri from the FileProvider
 * "<package>.fileprovider"). Results come back to onActivityResult with request code 0 for the
 * camera and 1 for the gallery.
 */
public class PhotoFitSevent {

    /**
     * Request codes to match in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_GALLERY = 1;

    /**
     * 拍照: starts the camera writing a full-size JPEG to a new file and returns that file's path.
     */
    public static String takePhotoNoCompress(Activity activity) {
        // Null when external storage is not available, so internal storage is used instead.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        // A timestamped name gives each capture a new file; two calls in the same millisecond
        // would share one.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // FileProvider.getUriForFile throws if the provider's configured paths do not include this
        // directory.
        String authority = activity.getPackageName() + ".fileprovider";
        // without that provider in the manifest, a file uri (as before Android 7)
        Uri uri = activity.getPackageManager().resolveContentProvider(authority, 0) != null
                ? FileProvider.getUriForFile(activity, authority, file) : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app access to the content uri; without the write grant it cannot save
        // the picture.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA);
        // Returned before the camera has written anything; the file holds a picture only after a
        // successful result.
        return file.getAbsolutePath();
    }

    /**
     * 相册选图
     */
    public static void takePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_GALLERY);
    }

    /**
     * The file path of the picked image (API 19+: document, content and file uris), or null.
     */
    public static String handleImageOnKitKat(Intent data, Activity activity) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        // Document uris from the system picker carry an id that has to be mapped back to a
        // MediaStore row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids look like "image:42"; the part after the colon is the row id.
                String id = docId.split(":")[1];
                return getImagePath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=" + id);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download document ids are numeric; a non-numeric id makes valueOf throw, and
                    // the method then returns null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getImagePath(activity, contentUri, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            // Documents from any other provider are not resolved.
            return null;
        }
        // A file uri already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other uri, such as a plain content uri from the picker, is queried for its DATA
        // column.
        return getImagePath(activity, uri, null);
    }

    /**
     * The file path of the picked image (before API 19), or null.
     */
    public static String handleImageBeforeKitKat(Intent data, Activity activity) {
        Uri uri = data.getData();
        return uri == null ? null : getImagePath(activity, uri, null);
    }

    private static String getImagePath(Activity activity, Uri uri, String selection) {
        String path = null;
        // Asks only for the DATA column, the file path; a null cursor or no row gives null.
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * A missing camera or gallery app is only logged, and no result will arrive.
     */
    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // 没有相机/相册应用
            L.e("PhotoFitSevent", "no activity for " + intent);
        }
    }
}
