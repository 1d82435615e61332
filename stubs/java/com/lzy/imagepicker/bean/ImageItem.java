// Stand-in for lzy ImagePicker (com.lzy.widget:imagepicker, not served by any registry).
package com.lzy.imagepicker.bean;

/** A picked image: its file path. */
public class ImageItem {
    public String path;
}
