/*
 * Encodes a Bitmap as PNG bytes, optionally recycling the source bitmap afterwards.
 */
package com.selrolin.morbreeze.util.pay.wechatpay;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信 SDK 示例里的工具
 */
public class Util {

    /**
     * Bitmap 转 PNG 字节（分享缩略图用），needRecycle 为 true 时用完回收
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Once recycled, the caller must not draw or read this bitmap again.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
