/*
 * Holds fixed storage directories built from the external storage root: a user folder and a photo
 * folder under one app subtree, plus a folder inside DCIM.
 */
package com.selrolin.morbreeze.util.photo;

import android.os.Environment;

import java.io.File;

public class BitmapUtil {

    /**
     * 新建文件存储的路径
     */
    public static final File USER_DIR = new File(Environment.getExternalStorageDirectory() + "/selrolin/zxmall/user/");

    public static final File PHOTO_DIR = new File(Environment
            .getExternalStorageDirectory()
            + "/selrolin/zxmall/photo/");
    /**
     * All three are resolved once when the class loads; they are only paths, and nothing here
     * creates the directories.
     */
    public static final File DCIM_DIR = new File(Environment
            .getExternalStorageDirectory()
            + "/" + Environment.DIRECTORY_DCIM
            + "/selrolin/");

}
