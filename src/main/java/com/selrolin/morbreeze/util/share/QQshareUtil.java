/*
 * Shares a web link card to QQ through the Tencent QQ SDK. The constructors create a Tencent
 * instance from Constanst.PC and the application context. shareWebpage checks that QQ is
 * installed, fills a Bundle with the target URL, image, title, summary and app name, then posts
 * shareToQQ to the SDK's main handler. The shared listener shows a toast when a share completes or
 * fails. When QQ is missing, only a toast is shown.
 */
package com.selrolin.morbreeze.util.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.config.Constanst;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQshareUtil {

    public Tencent tencent;
    private Context context;
    public Activity mActivity;

    /**
     * The context is cast straight to Activity, so passing a non-Activity context throws
     * ClassCastException. tencent is always null in a new instance, so createInstance runs on
     * every construction.
     */
    public QQshareUtil(Context context){
        this.context = context;
        mActivity = (Activity) context;

        if( tencent == null ){
            tencent = Tencent.createInstance(Constanst.PC, context.getApplicationContext() );
        }
    }
    /**
     * Takes the Activity separately, so context may be any Context, for example an application
     * context.
     */
    public QQshareUtil(Context context,Activity activity){
        this.context = context;
        mActivity = activity;

        if( tencent == null ){
            tencent = Tencent.createInstance(Constanst.PC, context.getApplicationContext() );
        }
    }

    /**
     * 分享图文
     */
    public void shareWebpage(String code, String url, String imgUrl, boolean isFriend) {
        // Installation is checked through the activity's application context, and nothing is sent
        // when the check fails.
        if (tencent.isQQInstalled(mActivity.getApplicationContext())) {
            final Bundle bundle = new Bundle();
            bundle.putString( "targetUrl",url);

            context.getResources().getDrawable(R.mipmap.logo);
            Uri.parse("android.resource://" +
                    context.getResources().getResourcePackageName(R.mipmap.logo) + "/"
                    + context.getResources().getResourceTypeName(R.mipmap.logo) + "/"
                    + context.getResources().getResourceEntryName(R.mipmap.logo) );
            // A null imgUrl falls back to a fixed image address, while an empty string is passed
            // through unchanged.
            bundle.putString("imageUrl", imgUrl == null ? "https://pic.baike.soso.com/ugc/baikepic2/0/ori-20160730045303-1923251100.jpg/800": imgUrl );
            // The title is the same in both branches and only the summary differs. The non-friend
            // summary formats a template resource with an empty argument.
            if( isFriend ) {
                bundle.putString("title", ResUtil.getString(R.string.main_tip_21));
                bundle.putString("summary", ResUtil.getString(R.string.main_tip_20));
            }else{
                bundle.putString("summary", FormatUtils.format(ResUtil.getString(R.string.main_tip_19), ""));
                bundle.putString("title", ResUtil.getString(R.string.main_tip_21));
            }
            bundle.putString( "appName", ResUtil.getString(R.string.app_name) );

            // shareToQQ is posted to the SDK's main-thread handler, so it runs on the UI thread
            // even when shareWebpage is called from another thread.
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    tencent.shareToQQ(mActivity, bundle, listener);
                }
            });

        } else {
            ToastUtils.show( ResUtil.getString(R.string.main_pay_tip_10) );
        }
    }

    /**
     * onComplete and onError each show a toast; onCancel only logs.
     */
    public IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtils.show( ResUtil.getString(R.string.main_tip_11) );
            L.e("xx","onComplete.....");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.show( ResUtil.getString(R.string.main_tip_12) );
            L.e("xx","onError.....");
        }

        @Override
        public void onCancel() {
            L.e("xx","onCancel.....");
        }
    };
}
