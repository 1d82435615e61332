/*
 * Sends a Weibo share made of optional text plus the app launcher icon as its image. The
 * constructor builds a WbShareHandler for the given activity, registers it and sets the progress
 * colour. shareInBackground starts a new thread that calls sendMessage. sendMessage assembles a
 * WeiboMultiMessage from createTextObject and createImageObject and hands it to shareMessage.
 */
package com.selrolin.morbreeze.util.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

public class ShareMicroblogUtil {

    public WbShareHandler weiboShareHandler;
    private final Context context;

    public ShareMicroblogUtil(Context context, Activity activity) {
        this.context = context;

        // 创建微博分享接口实例
        weiboShareHandler = new WbShareHandler( activity );
        // 注册到新浪微博
        weiboShareHandler.registerApp();
        // 设置分享时进度条的颜色，不设置使用默认颜色
        weiboShareHandler.setProgressColor( 0xff33b5e5 );
        L.e("lsh","初始化");
    }

    /**
     * Every call starts a fresh thread that is never joined or reused, so overlapping calls can
     * send shares concurrently.
     */
    public void shareInBackground(final boolean hasText, final boolean hasImage, final String code, final String ImgeUrl, final String url, final boolean isFriend) {

        // 在后台线程中发送分享消息
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendMessage(hasText, hasImage, code, ImgeUrl, url);
            }
        }).start();
    }

    private void sendMessage(boolean hasText, boolean hasImage, String code, String ImgeUrl,String url) {
        L.e("lsh","开始");
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage(); // 初始化微博的分享消息
        // Text is attached only when hasText is true, and its text, title and link all derive from
        // url.
        if (hasText) {
            weiboMessage.textObject = createTextObject(url);
        }
        // The image is attached on every call, whatever hasImage says.
        weiboMessage.imageObject = createImageObject();

        weiboShareHandler.shareMessage(weiboMessage, true); // 发送分享消息
        L.e("lsh","结束");
    }

    /**
     * 生成分享文本。
     */
    private String getShareText(String url) {

        // The url is substituted into the template resource; the same url also becomes the text
        // object's actionUrl.
        return FormatUtils.format(ResUtil.getString(R.string.main_tip_19),url);
    }


    private TextObject createTextObject(String url) {
        TextObject textObject = new TextObject();
        textObject.text = getShareText(url);
        textObject.title = ResUtil.getString(R.string.app_name);
        textObject.actionUrl = url;
        return textObject;
    }

    private ImageObject createImageObject() {
        ImageObject imageObject = new ImageObject();
        // The launcher icon is decoded again on each share, on the background thread when called
        // through shareInBackground.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

}
