/*
 * Sends WeChat link shares and completes WeChat login. shareToWeChat builds a webpage message with
 * a compressed thumbnail and sends it through MyApp's WeChat API. Results come back as a broadcast
 * with action "action_wx_share_response" carrying a parcelled Response. ResponseReceiver routes
 * each result by errCode and command type: a successful auth result starts requestAccessToken,
 * which chains into requestUserInfo and ends in onLoginSuccess, while other results go to
 * OnResponseListener. register must run before results arrive and unregister when done.
 */
package com.selrolin.morbreeze.util.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.RegisterThirdDto;
import com.selrolin.morbreeze.model.WXAccessTokenEntity;
import com.selrolin.morbreeze.model.WXUserInfo;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.pay.wechatpay.Util;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

public class ShareUtil {

    private final Context context;

    //定义分享广播的响应
    private ResponseReceiver responseReceiver;
    /**
     * Receives every broadcast on the registered action and maps it to exactly one listener
     * callback.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // sendType defaults to 0 when absent and is only logged.
            int sendType = intent.getIntExtra("sendType",0);
            L.e("lshs","分享  到這裏了  " + sendType );

            // Expects a Response parcelled under "result", which is rebuilt through
            // Response.CREATOR.
            Response response = intent.getParcelableExtra("result");
            L.e("type: " + response.getType());
            L.e("errCode: " + response.errCode);
            L.e("errCode: " + response.type );
            L.e("errCode: " + response.extra );
            // The block runs when either listener is set, but each branch calls only one of them,
            // so whichever listener matches the response type must be non-null.
            if( responseListener != null || loginResponseListener != null ){
                // errCode 0 means success. For an auth command (COMMAND_SENDAUTH), the code is
                // exchanged for a token instead of reporting success now, so login success arrives
                // only after both HTTP calls succeed.
                if( response.errCode == 0 ){
                    if( response.getType()==ConstantsAPI.COMMAND_SENDAUTH){
                        requestAccessToken(response.code);
                    }else{
                        responseListener.onSuccess();
                    }
                }else if( response.errCode == -2 ){
                    if( response.getType()==ConstantsAPI.COMMAND_SENDAUTH){
                        loginResponseListener.onCancel();
                    }else{
                        responseListener.onCancel();
                    }
                }else{
                    String msg;
                    // -5 and -4 get their own messages; any other code, for example -1, gets the
                    // default message.
                    switch (response.errCode) {
                        case -5:
                            msg = "不支持错误";
                            break;
                        case -4:
                            msg = "发送被拒绝";
                            break;
                        default:
                            msg = "发送返回";
                            break;
                    }
                    if( response.getType()==ConstantsAPI.COMMAND_SENDAUTH){
                        loginResponseListener.onFail(msg);
                    }else{
                        responseListener.onFail(msg);
                    }
                }
            }
        }
    }

    //注册广播
    public ShareUtil register(){
        L.e("lgh","register");
        //初始化广播
        responseReceiver = new ResponseReceiver();
        //创建用了过滤不同Action的IntentFilter
        IntentFilter filter = new IntentFilter( "action_wx_share_response" );
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 (TIRAMISU) and above, RECEIVER_NOT_EXPORTED keeps other apps from
            // delivering to this receiver, and the flag is required there for receivers registered
            // at runtime.
            context.registerReceiver(responseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(responseReceiver, filter);
        }

        // Returning this lets construction and registration chain, as in new
        // ShareUtil(ctx).register().
        return this;
    }

    //微信响应类
    private OnResponseListener responseListener;
    public void setOnResponseListener( OnResponseListener responseListener ){
        this.responseListener = responseListener;
    }
    public interface OnResponseListener{
        void onSuccess();
        void onFail(String msg);
        void onCancel();
    }
    //微信登录响应类
    private OnLoginResponseListener loginResponseListener;
    public void setOnLoginResponseListener(OnLoginResponseListener loginResponseListener ){
        this.loginResponseListener = loginResponseListener;
    }
    public interface OnLoginResponseListener{
        void onLoginSuccess(RegisterThirdDto registerThirdDto);
        void onFail(String msg);
        void onCancel();
    }

    public ShareUtil(Context context){
        this.context = context;
    }

    //注销广播
    public void unregister(){
        // unregisterReceiver throws if the receiver is not registered. The exception is caught and
        // printed, so calling unregister again only logs a stack trace.
        try{
            if(responseReceiver!=null){
                L.e("lgh","unregister");
                context.unregisterReceiver( responseReceiver );
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * scene 1 selects the timeline and any other value selects a chat session. A null bitmap makes
     * compressThumb use the app logo.
     */
    public ShareUtil shareToWeChat( int scene, Bitmap bitmap, String url, String imgUrl,  boolean isFriend) {
        //分享链接
        WXWebpageObject webpage ;
        webpage = new WXWebpageObject();
        webpage.webpageUrl =  url;

        L.e("lsh","imgUrl" + imgUrl);

        //链接缩略图
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // The title is the same for both targets; isFriend chooses which resource string becomes
        // the description.
        msg.title = ResUtil.getString(R.string.main_tip_21);
        if( isFriend ) {
            msg.description = ResUtil.getString(R.string.main_tip_20);
        }else {
            msg.description = ResUtil.getString(R.string.main_tip_19);
        }

        // maxkb is a limit in kilobytes, converted to bytes before comparing with the output.
        msg.thumbData = compressThumb( bitmap,32 );

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "shareurl" followed by the current millisecond count, so it tells
        // this request apart from later ones.
        req.transaction = generateTransaction("shareurl");
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // The request goes through the app-wide WeChat API. The outcome is not returned here; it
        // arrives later through the broadcast handled by ResponseReceiver.
        MyApp.getWxApi().sendReq(req);

        return this;
    }

    /**
     * 对缩略图进行压缩
     */
    public byte[] compressThumb(Bitmap bitmap,int maxkb) {
        Bitmap bmp;
        // Without a bitmap, the logo is rasterised and returned through Util.bmpToByteArray,
        // skipping the size loop below.
        if( bitmap == null ){

            // On API levels above LOLLIPOP, the logo drawable is drawn onto an ARGB_8888 bitmap at
            // its intrinsic size. Older levels decode the resource directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){

                Drawable drawable = context.getDrawable(R.mipmap.logo);
                bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }else {
                bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            }
            return Util.bmpToByteArray(bmp, true);
        }
        // The input is scaled to exactly 480×800 whatever its aspect ratio, so other shapes are
        // stretched.
        bmp = Bitmap.createScaledBitmap(bitmap, 480, 800, true);
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // The first attempt is lossless PNG, and the quality value 100 has no effect for PNG.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, result);
        int options = 100;
        // With maxkb 32 the limit is 32768 bytes. While the output is larger, it is re-encoded as
        // JPEG at quality 100, 90 and so on. After the attempt at 20, options reaches 10 and the
        // loop stops, so the result can still exceed the limit.
        while (result.toByteArray().length > maxkb * 1024) {
            result.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, result);
            options -= 10;
            if(options==10){
                break;
            }
        }
        return result.toByteArray();
    }

    private String generateTransaction(String type) {
        // A null type yields only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    // 获取access_token和openid的url
    public void requestAccessToken(String code){
        // Exchanges the auth code from the login response for an access token and openid with a
        // GET request.
        OkHttpUtils.get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid", "YOUR_WX_APP_ID")
                .addParams("secret", "YOUR_WX_APP_SECRET")
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.d("请求错误..");
                        // Network failure reports through loginResponseListener, which must be set
                        // during login.
                        loginResponseListener.onFail("请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.d("response:"+response);
                        // Only a body with both token and openid goes on to requestUserInfo.
                        // A null parse result or an error body reports failure.
                        WXAccessTokenEntity accessTokenEntity = JSON.parseObject( response, WXAccessTokenEntity.class );
                        if (accessTokenEntity != null && accessTokenEntity.getAccess_token() != null
                                && accessTokenEntity.getOpenid() != null) {
                            requestUserInfo(accessTokenEntity);
                        }else {
                            L.d("获取失败");
                            loginResponseListener.onFail("获取失败");
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     * @param accessTokenEntity
     */
    public void requestUserInfo(WXAccessTokenEntity accessTokenEntity){
        // Fetches the profile with the token and openid from requestAccessToken.
        OkHttpUtils.get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token",accessTokenEntity.getAccess_token())
                .addParams("openid",accessTokenEntity.getOpenid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.d("获取错误..");
                        loginResponseListener.onFail("获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.json("userInfo:",response);

                        // The body must parse to a non-null WXUserInfo. Openid, nickname,
                        // province, city and avatar URL are copied into RegisterThirdDto, and the
                        // remaining text slots get empty strings.
                        WXUserInfo wxResponse = JSON.parseObject( response, WXUserInfo.class );
                        //封装统一的model
                        RegisterThirdDto dto = new RegisterThirdDto( wxResponse.getOpenid(), wxResponse.getNickname(), 2,
                            "", "", wxResponse.getProvince(), wxResponse.getCity(),
                            "", wxResponse.getHeadimgurl() );
                        // Only this success path checks the listener for null; the failure paths
                        // call it directly.
                        if( loginResponseListener != null ){
                            loginResponseListener.onLoginSuccess( dto );
                        }
                    }
                });

    }



    /**
     * Parcelable snapshot of a WeChat BaseResp plus the auth code, so a result can travel as an
     * Intent extra to ResponseReceiver.
     */
    public static class Response extends BaseResp implements Parcelable {

        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;
        public String code;
        /**
         * The public constructor never sets extra, so it stays null unless it is read back from a
         * parcel.
         */
        private String extra;
        private int type;
        private boolean argsValid;

        public Response( BaseResp baseResp,String _code ){
            errCode = baseResp.errCode;
            errStr = baseResp.errStr;
            transaction = baseResp.transaction;
            openId = baseResp.openId;
            type = baseResp.getType();

            code = _code;
            // The argument check runs once on the original response and is stored, so checkArgs on
            // this copy returns that result even after parcelling.
            argsValid = baseResp.checkArgs();
        }

        @Override
        public int getType() {
            return type;
        }



        /**
         * 返回构造时原响应的参数检查结果
         */
        @Override
        public boolean checkArgs() {
            return argsValid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in Response(Parcel): an int, five strings, an
            // int, then a byte.
            dest.writeInt(this.errCode);
            dest.writeString(this.errStr);
            dest.writeString(this.transaction);
            dest.writeString(this.openId);
            dest.writeString(this.code);
            dest.writeString(this.extra);
            dest.writeInt(this.type);
            // The boolean travels as a byte, 1 for true and 0 for false.
            dest.writeByte(this.argsValid ? (byte) 1 : (byte) 0);
        }

        protected Response(Parcel in) {
            this.errCode = in.readInt();
            this.errStr = in.readString();
            this.transaction = in.readString();
            this.openId = in.readString();
            this.code = in.readString();
            this.extra = in.readString();
            this.type = in.readInt();
            this.argsValid = in.readByte() != 0;
        }

        /**
         * getParcelableExtra needs CREATOR to rebuild a Response from the broadcast Intent.
         */
        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }
}
