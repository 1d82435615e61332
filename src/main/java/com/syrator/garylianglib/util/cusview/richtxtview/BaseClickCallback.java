package com.syrator.garylianglib.util.cusview.richtxtview;

import java.util.List;

/**
 * 富文本回调, every method with a default that does nothing more.
 */
public class BaseClickCallback {

    /**
     * 链接点击: true when handled here; false lets the link open as usual.
     */
    public boolean onLinkClick(String url) {
        return false;
    }

    /**
     * 图片点击: all image urls of the text and the index of the tapped one.
     */
    public void onImageClick(List<String> imageUrls, int position) {
    }

    /**
     * 图片显示前: the size (already fitted to the view's width) may be changed here.
     */
    public void onFix(XRichText.ImageHolder holder) {
    }

    /**
     * The first image is shown, or the text has none (then right after the text).
     */
    public void onLoadFirstVisIMG() {
    }
}
