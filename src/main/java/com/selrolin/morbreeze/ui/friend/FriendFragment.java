/*
 * Shows the logged-in user's invite code as text, as a full link and as a QR image, and shares
 * that link through four rows. Loads start from initialize, from pull-to-refresh, and from
 * onResume when the static needRefresh flag is set. loadShareFriend picks between the no-login tip
 * and the invite card and, when logged in with a network, asks the FriendAction for data. Results
 * come back through showShareFriends, which stores code and redraws the card, or through onError;
 * both end any running refresh. shareInvite later reads the stored code to build the shared link.
 */
package com.selrolin.morbreeze.ui.friend;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.FriendAction;
import com.selrolin.morbreeze.model.ShareFriendDto;
import com.selrolin.morbreeze.ui.impl.ShareView;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.share.QQshareUtil;
import com.selrolin.morbreeze.util.share.ShareMicroblogUtil;
import com.selrolin.morbreeze.util.share.ShareUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.ResUtil;

public class FriendFragment extends UserBaseFragment implements ShareView {
    /**
     * Static, so one value is shared by every instance of this fragment. Login and logout set it;
     * the tab then loads again when the main screen resumes.
     */
    public static boolean needRefresh=false;
    private View rootView;

    @BindView(R.id.qq_ll)
    LinearLayout qqLl;
    @BindView(R.id.weibo_ll)
    LinearLayout weiboLl;
    @BindView(R.id.friend_circle_ll)
    LinearLayout friendCircleLl;
    @BindView(R.id.friend_ll)
    LinearLayout friendLl;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout llNonetwork;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.refreshLayout_good)
    SmartRefreshLayout refreshLayoutGood;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ll_no_login)
    LinearLayout noLoginLL;
    /**
     * Replaced on each successful load; stays null if QR encoding fails.
     */
    Bitmap qrBitmap=null;
    /**
     * Prefix joined to code for the shared link, the tv2 text and the QR content.
     */
    private String url="http://invite.example/share/invite.html?code=";
    /**
     * Starts empty and is set only in showShareFriends, so a share before the first successful
     * load sends the bare prefix.
     */
    private String code="";

    boolean isLoaded=false;

    boolean isRefreshing=false;

    // 邀请链接的分享，同商品分享 (ShopDetailActivity)
    ShareUtil shareUtil;
    QQshareUtil qqShareUtil;
    ShareMicroblogUtil microblogShareUtil;
    /**
     * loadShareFriend and onPause cast baseAction to FriendAction, so whatever this returns has to
     * be one; subclasses can swap it through getFriendAction.
     */
    @Override
    protected BaseAction createAction() {
        return getFriendAction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // initialize hands context and mActivity to the share helpers, and loadShareFriend reads
        // context for the login and network checks.
        context=getContext();
        mActivity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialize() {
        // 下拉刷新重新取邀请码
        refreshLayoutGood.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadShareFriend();
            }
        });
        // With load-more off, only onRefresh is wired to real work.
        refreshLayoutGood.setEnableLoadMore(false);
        shareUtil = new ShareUtil(context);
        qqShareUtil = new QQshareUtil(context, mActivity);
        microblogShareUtil = new ShareMicroblogUtil(context, mActivity);
        // One listener serves all four rows; shareInvite tells them apart by view id.
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInvite(v.getId());
            }
        };
        friendLl.setOnClickListener(share);
        friendCircleLl.setOnClickListener(share);
        qqLl.setOnClickListener(share);
        weiboLl.setOnClickListener(share);
        // First load; onResume may start another one when needRefresh is set.
        loadShareFriend();
    }

    /**
     * 分享邀请链接 (url + code)：微信、朋友圈、QQ、微博。没装的应用只提示安装。
     */
    private void shareInvite(int id) {
        String link = url + code;
        // Ids other than the four rows match no case and do nothing.
        switch (id) {
            case R.id.friend_ll:
            case R.id.friend_circle_ll:
                // Both WeChat rows share this install check and differ only in the scene argument.
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.main_pay_tip_4));
                } else {
                    // scene 1 朋友圈, 2 微信好友
                    shareUtil.shareToWeChat(id == R.id.friend_circle_ll ? 1 : 2, null, link, "", true);
                }
                break;
            case R.id.qq_ll:
                // This branch has no install check, and code also goes in as the first argument.
                qqShareUtil.shareWebpage(code, link, null, true);
                break;
            case R.id.weibo_ll:
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which routes to the install tip instead of sharing.
                    context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
                    microblogShareUtil.shareInBackground(true, true, code, "", link, true);
                } catch (PackageManager.NameNotFoundException e) {
                    showToast(ResUtil.getString(R.string.main_pay_tip_11));
                }
                break;
        }
    }

    /**
     * 邀请链接的二维码
     */
    private Bitmap createQrBitmap(String content) {
        try {
            // Asks for a 360 by 360 matrix; the bitmap then takes whatever width and height the
            // matrix reports.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 360, 360);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: with width 360, the module at x=5, y=2 lands at index
                    // 2*360+5 = 725; set modules are black, the rest white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // The null result reaches setImageBitmap, which leaves the image view empty.
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // back on the main screen after a login or logout
        if (needRefresh) {
            // Clearing the static flag first means one login or logout causes one reload, by
            // whichever instance resumes first.
            needRefresh = false;
            loadShareFriend();
        }
    }

    /**
     * Logged out: only the no-login tip. Logged in: the invite card, filled by showShareFriends.
     */
    private void loadShareFriend() {
        boolean login = MySp.isLogin(context);
        // The two panels are always opposite, so exactly one of the tip and the card is visible.
        noLoginLL.setVisibility(login ? View.GONE : View.VISIBLE);
        cardView.setVisibility(login ? View.VISIBLE : View.GONE);
        // finishRefresh here stops a pull-to-refresh spinner even though no request goes out.
        if (!login || !CheckNetwork.checkNetwork2(context)) {
            refreshLayoutGood.finishRefresh();
            return;
        }
        // register runs before every request, after any detachBus from an earlier onPause.
        baseAction.register();
        ((FriendAction) baseAction).loadShareFriend();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friend, container, false);
        // Fills the @BindView fields through FriendFragment_ViewBinding; until then they are null.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void showShareFriends(ShareFriendDto bean) {
        // Both outcomes, success here or onError, end the refresh animation.
        refreshLayoutGood.finishRefresh();
        // The stored code feeds later shareInvite calls, and the same url + code drives the link
        // text and the QR image.
        code = bean.getData();
        codeTv.setText(code);
        tv2.setText(url + code);
        qrBitmap = createQrBitmap(url + code);
        codeIv.setImageBitmap(qrBitmap);
    }

    protected FriendAction getFriendAction() {
        return new FriendAction();
    }

    @Override
    public void onError(String error, int errorTag) {
        refreshLayoutGood.finishRefresh();
        // Toasts only when the fragment reports itself user-visible, so a tab in the background
        // stays quiet.
        if (getUserVisibleHint()) {
            showToast(error);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check lets a pause pass before any action exists.
        if (null != baseAction) {
            ((FriendAction) baseAction).detachBus();
        }
    }
}
