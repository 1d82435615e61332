/*
 * Shows one product's detail screen. init reads the product ids and the seckill flag from the
 * intent, builds a three-page tab pager, and sends the detail and comment requests through
 * ShopDetailAction. The detail response arrives in showShopDetails, which fills, in this order,
 * the SKU model used by the selector dialog, the image banner, and the price, seckill and tab
 * views. Tapping buy, cart or the spec row opens a ProductSkuDialog built from productModel and
 * uiData; confirming it either starts OrderConfirmActivity with a one-item order or sends an
 * add-to-cart request. The static fields instance, isKill and selectedTab are shared by every
 * instance, and an ending seckill countdown reloads the data, possibly with a different isKill.
 * Share, favourite and comment calls made from the screen use pid while isKill is true and id
 * otherwise.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.ShopDetailAction;
import com.selrolin.morbreeze.adapter.sku.SkuAdapter;
import com.selrolin.morbreeze.model.CommentDto;
import com.selrolin.morbreeze.model.ShopDetailsDto;
import com.selrolin.morbreeze.ui.car.model.OrderInforDto;
import com.selrolin.morbreeze.ui.impl.ShopDetailView;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderConfirmActivity;
import com.selrolin.morbreeze.ui.mine.setting.ContactUsActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.config.Constanst;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.share.QQshareUtil;
import com.selrolin.morbreeze.util.share.ShareMicroblogUtil;
import com.selrolin.morbreeze.util.share.ShareUtil;
import com.selrolin.morbreeze.util.sku.BaseSkuModel;
import com.selrolin.morbreeze.util.sku.ItemClickListener;
import com.selrolin.morbreeze.util.sku.ProductModel;
import com.selrolin.morbreeze.util.sku.ProductSkuDialog;
import com.selrolin.morbreeze.util.sku.SkuUtil;
import com.selrolin.morbreeze.util.sku.UiData;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.cusview.CustomViewPager;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.sina.weibo.sdk.share.WbShareCallback;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ShopDetailActivity extends UserBaseActivity implements ShopDetailView, ProductSkuDialog.OnItemClickListener {
    /**
     * Static handle to the most recently created screen. onCreate sets it, and onDestroy clears it
     * only while it still points at the instance being destroyed, so tearing down an older screen
     * does not clear a newer one's handle.
     */
    public static ShopDetailActivity instance;
    /**
     * Static, so every instance shares it. init overwrites it from the "isKill" extra, and a
     * finished countdown can set it again. It chooses the seckill layout, pid versus id, buy
     * versus cart mode on the spec row, and whether the cart button is shown.
     */
    public static boolean isKill = false; //是不是秒杀商品


    /**
     * 选项卡
     */
    public static int selectedTab = 0;

    ShareUtil shareUtil;
    /**
     * Holds only the latest timer from startCountdown. finish and onDestroy cancel it so ticks
     * stop writing to the views once the screen closes.
     */
    private CountDownTimer countDownTimer;
    QQshareUtil qqShareUtil;
    private ShareMicroblogUtil microblogShareUtil; //微博分享
    /**
     * Last comment page delivered by showComment; it is only stored here.
     */
    CommentDto comment;
    /**
     * Inner adapter that fills each banner page; it is created once in init and reused by every
     * bindBanner call.
     */
    Banner bannerAdapter;
    private ShopInfoFragment shopInfoFragment;
    private TraceabliltyInfoFragment traceabilityFragment;
    private ShopVideoFragment videoFragment;

    /**
     * Set by bindProductData from the detail response. showShareDialog returns at once while it is
     * null, so sharing does nothing before the first response arrives.
     */
    ShopDetailsDto.DataBean detailData;

    @BindView(R.id.express_tv)
    TextView expressTv;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.specification_tv)
    TextView specificationTv;

    @BindView(R.id.shop_specification_rl)
    RelativeLayout shopSpecificationRl;

    @BindView(R.id.select_tv)
    TextView selectTv;

    @BindView(R.id.current_price_tv)
    TextView currentPriceTv;

    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;

    @BindView(R.id.ll_collection_call)
    LinearLayout llCollectionCall;

    @BindView(R.id.ll_service_call)
    LinearLayout llServiceCall;

    @BindView(R.id.ll_shop_call)
    LinearLayout llShopCall;

    @BindView(R.id.shop_car_tv)
    TextView shopCarTv;

    @BindView(R.id.tv_shop_buy)
    TextView tvShopBuy;

    @BindView(R.id.seckill_ll)
    LinearLayout seckillLl;//获取整个秒杀布局

    @BindView(R.id.text_seckill_tv)
    TextView text_seckill_tv; //获取秒杀的状态

    @BindView(R.id.share_tv)
    TextView shareTv;//获取秒杀分享

    @BindView(R.id.tv_time_h)
    TextView tv_time_h; //获取时显示的大小时

    @BindView(R.id.tv_time_m)
    TextView tv_time_m;//获取分显示的大小

    @BindView(R.id.tv_time_s)
    TextView tv_time_s; //获取秒显示的大小

    /**
     * 金丝券布局
     */
    @BindView(R.id.ll_egg)
    LinearLayout eggLl;

    @BindView(R.id.tv_Kims_securities)
    TextView kimsSecuritiesTv;

    /**
     * 扩展功能--第三方
     */

    @BindView(R.id.ll_third)
    LinearLayout thirdLl;

    @BindView(R.id.tv_price_third)
    TextView priceThirdTv;

    @BindView(R.id.tv_price_third_vip)
    TextView priceThirdVipTv;

    @BindView(R.id.tv_original_price_third)
    TextView originalPriceThirdTv;

    @BindView(R.id.tv_share_car)
    TextView tvShareCar;

    @BindView(R.id.ll_make)
    LinearLayout makeLl;

    @BindView(R.id.tv_make)
    TextView makeTv;

    @BindView(R.id.top_view)
    View topView;

    //标题
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.f_tv_right)
    ImageView f_tv_right;


    @BindView(R.id.banner_detail)
    BGABanner bannerDetail;

    @BindView(R.id.ll_type_2)
    LinearLayout typeLl_2;

    @BindView(R.id.ll_type_3)
    LinearLayout typeLl_3;

    @BindView(R.id.tv_type_1)
    TextView typeTv1;

    @BindView(R.id.tv_type_2)
    TextView typeTv2;

    @BindView(R.id.tv_type_3)
    TextView typeTv3;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * 当前页码
     */
    private int pageNo = 1;

    // 1 积分 2 金额 3 积分+金额 4 电子券
    int isPoint = 2;

    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Number of pages built by initViewPager. The three tab constants below must stay between 0
     * and tabCount - 1 and follow the order of the tab rows ll_type_1 to ll_type_3, because
     * onTouch and highlightTypeTab use the same positions.
     */
    private int tabCount = 3;
    private final int tabInfo = 0;//商品介绍
    private final int tabTraceability = 1;//溯源信息
    private final int tabVideo = 2;//溯源视频


    private ArrayList<Fragment> fragments;
    private ProductModel productModel;

    /**
     * 推荐人手机号
     */
    String recommenderMobile;


    /**
     * Chooses whether tapping the collection row adds or removes the favourite. It is set from the
     * response and flipped by onCollected and onCollectCanceled.
     */
    private boolean isFavoriteProduct = false;  //是否收藏
    /**
     * skuDesc from the last confirmed selection; onSkuConfirmed compares it with each cached SKU's
     * skuId to find the numeric id.
     */
    private String selectedSku = "";
    private int buyNum = 0;
    /**
     * Recycled in releaseResources when it is not null.
     */
    Bitmap bitmap = null;
    /**
     * Base of every share link. The product id (pid for seckill) is appended, then "&Mobile=" and
     * the stored mobile number; with id 42 the link becomes base + "42&Mobile=" + mobile.
     */
    private String url = Constanst.SHARE_URL;
    /**
     * Holds the SKU dialog state: the per-group adapters, the expanded price map, the default
     * model, the unchosen group names and the cached dialog itself.
     */
    UiData uiData;
    /**
     * SKUs from the last response. onSkuConfirmed searches them to turn the selected skuId string
     * into the numeric id sent to the cart or the order.
     */
    List<ShopDetailsDto.DataBean.ProductBean.SkusBean> cachedSkus = new ArrayList<>();
    /**
     * Replaced by bindDetailView. Until that happens its name is null, and showSkuSelector passes
     * an empty title.
     */
    ShopDetailsDto.DataBean.ProductBean productBean = new ShopDetailsDto.DataBean.ProductBean();
    /**
     * Both come from intent extras and default to 0. pid takes the place of id for favourites,
     * comments and share links while isKill is true.
     */
    int id, pid;

    /**
     * Product type after bindDetailView's mapping, in which a seckill product of type 5 becomes 3.
     * It picks the price layout and is passed to the SKU dialog and to order confirmation.
     */
    private int type;

    String content;

    /**
     * Mode the cached SKU dialog was built for. A request in the other mode discards the cached
     * dialog so that it is rebuilt.
     */
    private boolean lastIsBuy = false; //true 购买 false加入购物车

    List<ShopDetailsDto.DataBean.ProductBean.SkusBean> skus = new ArrayList<>();
    /**
     * Product-level store count, set in showShopDetails before bindProductData runs;
     * showSkuSelector passes it to the dialog's updateBuyState.
     */
    int stock = 0;
    /**
     * Set only inside the seckill branch of bindDetailView, so it stays 0 for ordinary products. A
     * value of 2 blocks the spec row.
     */
    int status;//秒杀状态
    public int seckillStore; //秒杀库存
    public String text;//提示文字

    List<ShopDetailsDto.DataBean.SourcesBean> sources = new ArrayList<>();

    /**
     * Filled from the product in bindDetailView; the video tab row is hidden when the path is
     * empty.
     */
    String videoPath = "";
    String videoCover = "";

    @Override
    protected BaseAction createAction() {
        // Every cast of baseAction to ShopDetailAction in this class depends on this returning a
        // ShopDetailAction.
        return newShopDetailAction();
    }

    @Override
    public int  intiLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The stack holds only a weak reference, so being listed there does not by itself keep a
        // finished activity in memory.
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        // Zeroes the shared last-click time. finish and the share dialog's dismiss listener zero
        // it as well.
        IsFastClick.lastClickTime = 0;
        afterCreate();
        loadView();
    }


    protected ShopDetailAction newShopDetailAction() {
        return new ShopDetailAction(this);
    }


    @Override
    protected void init() {
        super.init();
        // register must run before any WeChat share. releaseResources calls unregister on
        // teardown.
        shareUtil = new ShareUtil(this);
        shareUtil.register();

        microblogShareUtil = new ShareMicroblogUtil(getApplicationContext(), this);
        qqShareUtil = new QQshareUtil(getApplicationContext(), this);

        isKill = getIntent().getBooleanExtra("isKill", false);
        // The login checks and activity starts in this class use this application context.
        context = getApplicationContext();

        // The ids must be read here, because initViewPager, called a few lines below, sends the
        // detail and comment requests with them.
        id = getIntent().getIntExtra("id", 0);
        pid = getIntent().getIntExtra("pid", 0);
        // recommenderMobile stays null unless a non-empty extra is given. onSkuConfirmed forwards
        // it to order confirmation only in that case.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("recommenderMobile"))) {
            recommenderMobile = getIntent().getStringExtra("recommenderMobile");
        }

        uiData = new UiData();
        productModel = new ProductModel();
        bannerAdapter = new Banner();

        initViewPager();//Viewpager 和fragment 绑定
        // The add-to-cart button is hidden for seckill items, so only the buy path remains.
        tvShareCar.setVisibility(isKill ? View.GONE : View.VISIBLE);

        //使TextView具备删除线样式
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceThirdTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.e("lsh", "onNewIntent");
        // Weibo share results come back to this activity as a new intent. doResultIntent reads
        // that intent and calls one of the three callbacks, and each callback shows a toast.
        microblogShareUtil.weiboShareHandler.doResultIntent(intent, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                L.e("lsh", "分享成功");
                showToast(ResUtil.getString(R.string.weibosdk_demo_toast_share_success));
            }

            @Override
            public void onWbShareCancel() {
                L.e("lsh", "取消分享");
                showToast(ResUtil.getString(R.string.weibosdk_demo_toast_share_canceled));
            }

            @Override
            public void onWbShareFail() {
                L.e("lsh", "失败");
                showToast(ResUtil.getString(R.string.weibosdk_demo_toast_share_failed));
            }
        });
    }


    /**
     * Toolbar设置
     */
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // The status-bar inset is applied to top_view, and dark status-bar icons are requested.
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .addTag("ShopDetailActivity")
                .init();
        fTitleTv.setText(getResources().getString(R.string.shop_tab_10));
        f_tv_right.setImageResource(R.drawable.icon_shop_detail_share);
        fTitleTv.setTextColor(getResources().getColor(R.color.textcolor_1));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        f_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing requires login; a user who is not logged in is sent to the login screen.
                if (!MySp.isLogin(context))
                    goLogin(context);
                else {
                    showShareDialog();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 初始化三个fragment
     */
    private void initViewPager() {

        fragments = new ArrayList<>();

        // Fragments are created in tab order, so the list index, the pager position and
        // selectedTab all use the same numbering: 0 info, 1 traceability, 2 video. Each page other
        // than the one at selectedTab gets setUserVisibleHint(false).
        for (int i = 0; i < tabCount; i++) {
            switch (i) {
                case tabInfo:
                    shopInfoFragment = new ShopInfoFragment();
                    if (ShopDetailActivity.selectedTab != i) {
                        shopInfoFragment.setUserVisibleHint(false);
                    }
                    fragments.add(shopInfoFragment);
                    break;
                case tabTraceability:
                    traceabilityFragment = new TraceabliltyInfoFragment();
                    // Like the other two cases, this one compares selectedTab with i.
                    if (ShopDetailActivity.selectedTab != i) {
                        traceabilityFragment.setUserVisibleHint(false);
                    }
                    fragments.add(traceabilityFragment);
                    break;
                case tabVideo:
                    videoFragment = new ShopVideoFragment();
                    if (ShopDetailActivity.selectedTab != i) {
                        videoFragment.setUserVisibleHint(false);
                    }
                    fragments.add(videoFragment);
                    break;
            }
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        // Swiping keeps the static selectedTab and the highlighted tab label in step with the
        // pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.e("xx", "onPageSelected " + position);
                ShopDetailActivity.selectedTab = position;
                highlightTypeTab(ShopDetailActivity.selectedTab);
            }
        });
        pagerAdapter.setFragments(fragments);

        // Highlights the tab label at once, before the pager has an adapter, using whatever
        // selectedTab an earlier screen left behind.
        highlightTypeTab(selectedTab);
        /**
         * 延迟500毫秒显示Fragment界面
         */
        Handler handler = new Handler();
        // The adapter is attached 500 ms later. An offscreen limit of 2 with three pages keeps all
        // three fragments alive once they exist, so switching tabs does not recreate them.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(selectedTab, false);
                viewPager.setOffscreenPageLimit(2);
            }
        };
        handler.postDelayed(runnable, 500);
        ((ShopDetailAction) baseAction).requestShopDetail(id, isKill);
        // This request and the detail request just above go out at once rather than after the
        // delay, so a response can arrive before the pager shows its pages. Comments use pid for
        // seckill and id otherwise.
        loadComments(isKill ? pid : id);
    }

    @OnTouch({R.id.ll_type_1, R.id.ll_type_2, R.id.ll_type_3})
    public boolean onTouch(View v) {
        // Returning false leaves the touch unconsumed. setCurrentItem then fires onPageSelected
        // when the position changes, and that listener updates the tab highlight.
        switch (v.getId()) {
            case R.id.ll_type_1:
                ShopDetailActivity.selectedTab = 0;
                break;
            case R.id.ll_type_2:
                ShopDetailActivity.selectedTab = 1;
                break;
            case R.id.ll_type_3:
                ShopDetailActivity.selectedTab = 2;
                break;
        }
        viewPager.setCurrentItem(ShopDetailActivity.selectedTab, false);
        return false;
    }

    /**
     * All three labels are cleared first, so exactly one is selected for positions 0 to 2 and none
     * for any other value.
     */
    private void highlightTypeTab(int position) {
        typeTv1.setSelected(false);
        typeTv2.setSelected(false);
        typeTv3.setSelected(false);

        switch (position) {
            case 0:
                typeTv1.setSelected(true);
                break;
            case 1:
                typeTv2.setSelected(true);
                break;
            case 2:
                typeTv3.setSelected(true);
                break;
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    /**
     * Returns true only when the package manager knows the name. An unknown package raises
     * NameNotFoundException, which leaves info null.
     */
    private boolean isAppInstalled(String packname) {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        }
        return true;
    }

    //分享弹框
    public void showShareDialog() {
        if (detailData == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.ShareDialogListener() {
            @Override
            public void onShareOne() {
                // Both WeChat options need the WeChat app. They hand shareType 2 (first option) or
                // 1 (second option) to shareCoverImage, which passes it on to shareToWeChat.
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.main_pay_tip_4));
                } else {
                    L.e("lgh", "shareOne");
                    shareCoverImage(2);
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onShareTwo() {
                if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.main_pay_tip_4));
                } else {
                    shareCoverImage(1);
                    shareDialog.dismiss();
                }

            }

            @Override
            public void onShareThree() {
                //微博
                if (isAppInstalled("com.sina.weibo")) {
                    // Weibo receives the cover image URL and the share link. The result comes back
                    // later through onNewIntent.
                    String currentStudyId = isKill ? pid + "" : id + "";
                    microblogShareUtil.shareInBackground(true, true, "", detailData.getProduct().getCoverImage(),
                            url + currentStudyId + "&Mobile=" + MySp.getMobile(getApplicationContext()), false);
                } else {
                    showToast(ResUtil.getString(R.string.main_pay_tip_11));
                    shareDialog.dismiss();
                }

            }

            @Override
            public void onShareFour() {
                //qq
                String currentStudyId = isKill ? pid + "" : id + "";
                // QQ sharing runs without an installed-app check and passes the link and cover
                // image; the dialog closes right afterwards.
                qqShareUtil.shareWebpage("11111111", url + currentStudyId + "&Mobile=" + MySp.getMobile(getApplicationContext()),
                        detailData.getProduct().getCoverImage(), false);
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog in any way zeroes the last-click time again.
                IsFastClick.lastClickTime = 0;
            }
        });
        shareDialog.show();

        // Runs after show and sizes the dialog window to the full display.
        setFullScreenDialog(shareDialog);

        // This listener is set each time the dialog opens. WeChat cancel and failure each show a
        // toast.
        shareUtil.setOnResponseListener(new ShareUtil.OnResponseListener() {
            @Override
            public void onSuccess() {
                if (CheckNetwork.checkNetwork(ShopDetailActivity.this)) {
                }
            }

            @Override
            public void onCancel() {
                showToast(ResUtil.getString(R.string.main_tip_13));
            }

            @Override
            public void onFail(String message) {
                showToast(ResUtil.getString(R.string.main_tip_12));
            }
        });
    }

    /**
     * Also lets a touch outside the dialog close it. The display's width and height are copied
     * into the window attributes.
     */
    public void setFullScreenDialog(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        lp.height = display.getHeight();
        dialog.getWindow().setAttributes(lp);
    }

    //使用Glide下载网络图片
    private void shareCoverImage(int shareType) {
        // The cover is loaded as a bitmap with Glide. The listener returns false in both
        // callbacks, so Glide still reports the result to the target. On success the target shares
        // the loaded bitmap; on failure the listener shares the app logo instead, so a WeChat
        // share is sent either way.
        String coverImage = detailData.getProduct().getCoverImage();
        Glide.with(this)
                .asBitmap()
                .load(coverImage)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        L.e("lgc", "onLoadFailed..");
                        shareUtil.shareToWeChat(shareType, BitmapFactory.decodeResource(getResources(), R.mipmap.logo), url + (isKill ? pid : id) + "&Mobile=" + MySp.getMobile(getApplicationContext()), coverImage, false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        L.e("lgc", "onResourceReady..");
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                L.e("lgc", "SimpleTarget onResourceReady..");
                shareUtil.shareToWeChat(shareType, bitmap, url + (isKill ? pid : id) + "&Mobile=" + MySp.getMobile(getApplicationContext()), coverImage, false);
            }
        });
    }

    /**
     * Builds the selector's SKU model from one detail response. Each SKU becomes a BaseSkuModel in
     * productModel's stock map, and each sale attribute becomes a group of selectable members.
     * uiData receives the group names and a default model seeded from the first SKU.
     */
    private void bindProductData(ShopDetailsDto.DataBean dataBean) {
        detailData = dataBean;
        skus = dataBean.getProduct().getSkus();

        // With no SKUs, skus stays the empty list and the previous uiData and productModel are
        // kept, so showSkuSelector only shows its no-specification toast.
        if (!skus.isEmpty()) {
            // A fresh UiData and ProductModel keep entries from an earlier response, such as one
            // loaded after a countdown, from mixing with the new ones. Any dialog stored on the
            // old uiData is no longer reached.
            uiData = new UiData();
            productModel = new ProductModel();
            BaseSkuModel baseSkuModel = new BaseSkuModel();

            //默认子产品
            ShopDetailsDto.DataBean.ProductBean.SkusBean defaultSku = skus.get(0);
            double price = defaultSku.getPrice();
            baseSkuModel.setPrice(price);
            baseSkuModel.setIsPoint(dataBean.getProduct().getIsPoint());
            baseSkuModel.setVoucher(defaultSku.getVoucher());
            baseSkuModel.setPoint(defaultSku.getPoint());
            // This is the field stock, the product store count set in showShopDetails. It is
            // replaced after the SKU loop below by the count that loop derives.
            baseSkuModel.setStock(stock);

            List<ShopDetailsDto.DataBean.SaleAttributesBean> saleAttributesBeans = dataBean.getSaleAttributes();
            baseSkuModel.setImage(dataBean.getProduct().getCoverImage());

            // The cover image is saved through MySp as the SKU image, and every attribute value
            // below also gets the cover as its image.
            MySp.setSkuImage(this, dataBean.getProduct().getCoverImage());

            final List<ShopDetailsDto.DataBean.ProductBean.SkusBean> tempSkus = skus;
            cachedSkus = tempSkus;

            // bindDetailView has not run yet when this line executes, so the product's own pay
            // type is stored rather than the isPoint field: 4 (voucher) for type 5 outside
            // seckill, as bindDetailView sets it, else the product's isPoint.
            int payType = dataBean.getProduct().getType() == 5 && !isKill ? 4 : dataBean.getProduct().getIsPoint();
            MySp.setIsPoint(getApplicationContext(), payType);
            L.e("lsh", isPoint + "  bean.getProduct().getIsPoint()");
            // Local that shadows the field. It ends as the first non-zero SKU store: stores 0, 5,
            // 8 give 5, and all zero give 0.
            int stock = 0;
            for (ShopDetailsDto.DataBean.ProductBean.SkusBean sku : tempSkus) {
                if (stock == 0) {
                    stock = sku.getStore();
                }
                BaseSkuModel curSku = new BaseSkuModel(sku.getPrice(), sku.getStore(), sku.getPoint(), sku.getVoucher(), sku.getVipPrice());
                // This sets the product's pay type on baseSkuModel. It is applied once per SKU.
                baseSkuModel.setIsPoint(payType);
                L.e("lgh--BaseSkuModel", curSku.toString());
                // Stock map keys use ";" in place of "-", so the skuId "12-34" is stored under
                // "12;34".
                String curSkuHashId = sku.getSkuId().replaceAll("-", ";");
                productModel.getProductStocks().put(curSkuHashId, curSku);
            }
            baseSkuModel.setStock(stock);

            for (int i = 0; i < saleAttributesBeans.size(); i++) {
                ShopDetailsDto.DataBean.SaleAttributesBean saleAttributesBean = saleAttributesBeans.get(i);
                String projectname = saleAttributesBean.getName();

                List<ShopDetailsDto.DataBean.SaleAttributesBean.ValuesBean> valuesBeans = saleAttributesBean.getValues();
                ProductModel.AttributesEntity attributesGroup = new ProductModel.AttributesEntity();
                attributesGroup.setName(projectname);
                L.e("xx", "");

                for (int k = 0; k < valuesBeans.size(); k++) {
                    ShopDetailsDto.DataBean.SaleAttributesBean.ValuesBean valuesBean = valuesBeans.get(k);
                    valuesBean.setImg(dataBean.getProduct().getCoverImage());

                    // Each member carries its group index i, the attribute id and the value's
                    // display name.
                    ProductModel.AttributesEntity.AttributeMembersEntity default1 = new ProductModel.AttributesEntity.AttributeMembersEntity(i, valuesBean.getAttributeId(), valuesBean.getName());

                    // The first value in each group starts with status 1.
                    if (k == 0) {
                        default1.setStatus(1);
                    }
                    attributesGroup.getAttributeMembers().add(k, default1);
                }
                // Groups and names are inserted at index i in response order, so group i of
                // productModel and name i of the unchosen-name list describe the same attribute.
                productModel.getAttributes().add(i, attributesGroup);

                uiData.getNoChooseNames().add(i, projectname);
            }
            uiData.setDefaultModel(baseSkuModel);


        }
    }


    private void showSkuSelector(boolean isBuy) {
        L.e("LGH_ISBUY", "isBuy   = " + isBuy);
        // With no SKUs the dialog is never built and only a toast is shown.
        if (skus.isEmpty()) {
            showToast(ResUtil.getString(R.string.shop_tab_13));
        } else {
            // A mode switch between buy and cart drops the cached dialog so that it is rebuilt
            // below for the new mode.
            if (lastIsBuy != isBuy) {
                uiData.setDialog(null);
            }
            lastIsBuy = isBuy;

            ProductSkuDialog dialog = uiData.getDialog();
            if (dialog == null) {
                // A rebuild starts from empty member, price and adapter collections so that
                // nothing from the previous build is counted twice.
                if (!uiData.getAttributeMembers().isEmpty()) {
                    uiData.getAttributeMembers().clear();
                }

                if (uiData.getPriceMap() != null) {
                    uiData.getPriceMap().clear();
                }

                if (!uiData.getAdapters().isEmpty()) {
                    uiData.getAdapters().clear();
                }

                // One SkuAdapter per attribute group, in group order, so adapter i matches group
                // i.
                for (int i = 0; i < productModel.getAttributes().size(); i++) {
                    List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembers = productModel.getAttributes().get(i).getAttributeMembers();

                    SkuAdapter adapter = new SkuAdapter(attributeMembers);
                    uiData.getAdapters().add(adapter);
                }

                // expandSkuMap turns productModel's ";"-joined stock map into the price map used
                // for availability and selection.
                uiData.setPriceMap(SkuUtil.expandSkuMap(productModel.getProductStocks()));

                Set<String> keys = uiData.getPriceMap().keySet();
                for (String key : keys) {
                    L.e("SKU Result", "key = " + key + " value = " + uiData.getPriceMap().get(key));
                }

                // Every adapter's click listener shares the same uiData, so a choice in one group
                // is seen by the others.
                for (SkuAdapter adapter : uiData.getAdapters()) {
                    ItemClickListener listener = new ItemClickListener(uiData, adapter);
                    adapter.setTagClickListener(listener);
                }

                // Availability is marked before the dialog is shown. The dialog then gets the
                // product name, the type and the buy or cart state with the product store count.
                updateSkuStockStatus();
                dialog = new ProductSkuDialog(this);
                dialog.show(uiData, this, productBean.getName() == null ? "" : productBean.getName(), type);
                dialog.updateBuyState(isBuy, stock, false);
                uiData.setDialog(dialog);

            }
            // On every call, built or cached, the current selection is reapplied, the dialog is
            // shown and this activity is set as its listener.
            SkuUtil.updateSelectedSku(uiData);
            uiData.getDialog().show();
            uiData.getDialog().setOnItemClickListener(this);
        }
    }


    /**
     * 更新规则库存状态
     */
    private void updateSkuStockStatus() {
        // Each member is looked up in the price map by its attribute id alone. A missing entry or
        // a stock of 0 or less sets status 2, and any other result sets 0; if "34" maps to stock
        // 0, that value gets status 2.
        for (int i = 0; i < uiData.getAdapters().size(); i++) {
            List<ProductModel.AttributesEntity.AttributeMembersEntity> arrayList = uiData.getAdapters().get(i).getAttributeMembers();

            for (ProductModel.AttributesEntity.AttributeMembersEntity entity : arrayList) {
                L.e("xx", " entity.getAttributeMemberId() " + uiData.getPriceMap().get("" + entity.getAttributeMemberId()));
                if (uiData.getPriceMap().get("" + entity.getAttributeMemberId()) == null || uiData.getPriceMap().get("" + entity.getAttributeMemberId()).getStock() <= 0) {
                    entity.setStatus(2);
                } else {
                    entity.setStatus(0);
                }
            }
        }
    }

    //确认SKU
    @Override
    public void onSkuConfirmed(String num, String skuDesc, String skuDescParent, boolean isBuy, BaseSkuModel sku) {
        // A user who is not logged in loses the selection and is sent to login.
        if (MySp.isLogin(context)) {
            // num must be a decimal integer string, or parseInt throws NumberFormatException.
            buyNum = Integer.parseInt(num);
            selectedSku = skuDesc;
            specificationTv.setText(skuDescParent);

            //查找对应到的SKUID
            int skuId = -1;
            // Matching is exact equality with each cached SKU's skuId in its hyphen form, not the
            // ";" form used for the stock map keys. If nothing matches, skuId stays -1.
            for (ShopDetailsDto.DataBean.ProductBean.SkusBean skusBean : cachedSkus) {
                if (skusBean.getSkuId().equals(selectedSku)) {
                    skuId = skusBean.getId();
                    break;
                }
            }

            // The buy path checks buyNum >= 1 and a matched skuId before opening order
            // confirmation. The cart path requires a matched skuId and shows a toast otherwise.
            if (isBuy) {
                if (buyNum < 1) {
                    showToast(ResUtil.getString(R.string.car_tip_11));
                    return;
                }
                if (skuId == -1) {
                    showToast(ResUtil.getString(R.string.car_tip_3));
                    return;
                }

                // The order is a one-item list holding the matched SKU id, the pay type from
                // isPoint and the count. It is passed as a Serializable under "orderInfo".
                List<OrderInforDto> orderLeave = new ArrayList<>();
                OrderInforDto orderInforDto = new OrderInforDto();
                orderInforDto.setId(skuId);
                orderInforDto.setIsPoint(isPoint);
                orderInforDto.setNumber(Integer.parseInt(num));
                orderLeave.add(orderInforDto);
                final Intent it;
                L.e("dto", orderInforDto.toString());

                it = new Intent(context, OrderConfirmActivity.class);
                it.putExtra("orderInfo", (Serializable) orderLeave);
                // The intent's id is sent here even for seckill, together with type and isKill.
                it.putExtra("type", type);
                it.putExtra("isKill", isKill);
                it.putExtra("id", id);
                if (!TextUtils.isEmpty(recommenderMobile)) {
                    it.putExtra("recommenderMobile", recommenderMobile);
                }
                startActivity(it);


            } else {
                if (skuId != -1) {
                    addToCart(skuId, buyNum);
                } else {
                    showToast(ResUtil.getString(R.string.car_tip_3));
                }
            }
        } else {
            goLogin(context);
        }
    }

    /**
     * 购物车
     *
     * @param skuId
     * @param buyNum
     */
    private void addToCart(int skuId, int buyNum) {
        // Nothing is sent without a network. The loading dialog opened here is closed by
        // onAddedToCart or by the failure callbacks.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((ShopDetailAction) baseAction).addToCart(skuId, buyNum);
        }
    }

    @Override
    public void onSkuChanged(String selectAttr) {
        // The dialog reports each change of selection, and the spec row shows it before
        // confirmation.
        specificationTv.setText(selectAttr);
    }

    //关闭SKU
    @Override
    public void cancel() {

    }

    @OnClick({R.id.ll_collection_call, R.id.ll_service_call, R.id.ll_shop_call, R.id.shop_specification_rl, R.id.tv_share_car, R.id.tv_shop_buy})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection_call:

                // The favourite id is pid on seckill and id otherwise. isFavoriteProduct chooses
                // add or remove, and the success callbacks flip it.
                if (MySp.isLogin(context)) {
                    if (isFavoriteProduct) {
                        removeFavorite(isKill ? pid : id);

                    } else {
                        addFavorite(isKill ? pid : id);
                    }
                } else {
                    goLogin(context);
                }
                break;
            case R.id.ll_service_call:
                if (!MySp.isLogin(context)) {
                    jumpActivity(context, LoginActivity.class);
                } else {
                    jumpActivityNotFinish(context, ContactUsActivity.class);
                }
                break;
            case R.id.ll_shop_call:
                if (MySp.isLogin(context)) {
                    jumpActivityNotFinish(context, CarActivity.class);
                } else {
                    goLogin(context);
                }
                break;
            case R.id.shop_specification_rl:
                // The spec row is blocked with a toast while the seckill status is 2. Otherwise it
                // opens in buy mode for seckill and in cart mode for other products.
                if (status == 2) {
                    showToast(ResUtil.getString(R.string.main_shop_tip_5));
                } else {
                    openSkuSelector(isKill);
                }
                break;
            case R.id.tv_share_car:
                // The cart and buy buttons always open the selector in their own mode, whatever
                // isKill is.
                openSkuSelector(false);
                break;
            case R.id.tv_shop_buy:
                openSkuSelector(true);
                break;
        }
    }

    private void openSkuSelector(boolean isBuy) {
        showSkuSelector(isBuy);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (instance == this) {
            instance = null;
        }
        videoFragment.stopVideo();
        // Unregisters the share helper and recycles the bitmap, if one is held.
        releaseResources();
    }

    @Override
    public void showShopDetails(ShopDetailsDto data) {
        // Callback for the detail request. The store count is read first because bindProductData
        // seeds the default SKU model with it. Any exception in these steps is caught and
        // discarded, so the later steps are skipped and no message is shown.
        try {
            loadDiss();
            stock = data.getData().getProduct().getStore();
            bindProductData(data.getData());
            bindBanner(data.getData().getProduct().getImages());
            bindDetailView(data);
            onDetailsBound(data);
        } catch (Exception e) {
        }
    }


    private void onDetailsBound(ShopDetailsDto data) {
    }

    //刷新UI
    private void bindDetailView(ShopDetailsDto shopDetailsDto) {
        // Replacing productBean also gives the SKU dialog its title on its next build.
        productBean = shopDetailsDto.getData().getProduct();
        // A product status other than 2 disables buying and the spec row and shows the
        // main_shop_down_tip text on the buy button.
        if (productBean.getStatus() != 2) {
            setButtonColor(false, tvShopBuy, R.color.color_9);
            tvShopBuy.setEnabled(false);
            tvShopBuy.setText(ResUtil.getString(R.string.main_shop_down_tip));
            shopSpecificationRl.setEnabled(false);
        }
        type = productBean.getType();
        // A seckill item of type 5 uses the type 3 layout.
        if (isKill && type == 5)
            type = 3;
        // Type 3 gives the cart button a white background and shows the cart row. A logged-in user
        // whose user type is not 1 also sees the formatted benefit amount.
        if (type == 3) {
            setButtonColor(true, shopCarTv, R.color.white);
            llShopCall.setVisibility(View.VISIBLE);
            if (MySp.isLogin(this) && MySp.getUserType(this) != 1) {
                makeLl.setVisibility(View.VISIBLE);
                makeTv.setText(PriceUtils.formatPrice(productBean.getBenefit()));
            }
        } else if (type == 5) {
            // Voucher products order with pay type 4, and bindVoucherView shows the voucher count
            // in place of a price.
            isPoint = 4;

            bindVoucherView(productBean.getVoucher(), productBean.getStatus());
        } else
            setButtonColor(false, shopCarTv, R.color.white);

        // By default the buy button is shown and the share text hidden; the seckill block below
        // can swap them.
        tvShopBuy.setVisibility(View.VISIBLE);
        shareTv.setVisibility(View.GONE);

        isFavoriteProduct = shopDetailsDto.getData().isIsFavoriteProduct();
        selectTv.setSelected(isFavoriteProduct);
        nameTv.setText(productBean.getName() == null ? "" : productBean.getName());
        // The struck-through original price shows the minimum price. Type 3 and type 5 hide it,
        // and the seckill block shows it again.
        originalPriceTv.setText("￥" + PriceUtils.formatPrice(productBean.getMinPrice()));

        if (type == 3) {
            originalPriceTv.setVisibility(View.GONE);
            currentPriceTv.setVisibility(View.GONE);
            // The type 3 layout shows the minimum VIP price, the struck-through minimum price and
            // the VIP price. isPoint is not changed on this path.
            thirdLl.setVisibility(View.VISIBLE);
            priceThirdTv.setText(PriceUtils.formatPrice(productBean.getMinVipPrice()));
            originalPriceThirdTv.setText("￥" + PriceUtils.formatPrice(productBean.getMinPrice())); //原价
            priceThirdVipTv.setText(PriceUtils.formatPrice(productBean.getVipPrice()));
        } else if (type != 5) {
            String price = PriceUtils.formatPrice(productBean.getMinVipPrice());
            String point = " " + productBean.getPoint();
            String string = "";
            int transparentLen = 0;
            isPoint = productBean.getIsPoint();
            // The product's pay type chooses the label: 1 is points only, 2 money only, 3 points
            // plus money. Any other value leaves the text empty and transparentLen at 0.
            switch (isPoint) {
                case 1:
                    string = point + getString(R.string.mine_tab_3);

                    transparentLen = point.length();
                    break;
                case 2:
                    string = "￥" + price;

                    transparentLen = price.length() - 2;
                    break;

                case 3:
                    string = point + getString(R.string.mine_tab_3) + "+" + "￥" + price;
                    transparentLen = point.length();
                    break;
            }

            SpannableString sp = new SpannableString(string);
            TextAppearanceSpan span2 = new TextAppearanceSpan(context, R.style.style1);
            // style1 is applied from character 1 up to transparentLen. A point value of 300 gives
            // " 300" plus the unit, with the span from 1 to 4 covering "300". A formatted price of
            // "12.50" gives "￥12.50" and transparentLen 3, covering "12".
            sp.setSpan(span2, 1, transparentLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentPriceTv.setText(sp);
        }

        //运费
        double shishi = productBean.getFreight();
        // The freight is formatted into the main_shop_down_tip6 template.
        expressTv.setText(FormatUtils.format(getString(R.string.main_shop_down_tip6), PriceUtils.formatPrice(shishi)));//展示运费

        /**
         * 秒杀显示设置
         */
        L.e("lsh-kill", "isKill=" + isKill);
        L.e("lsh-kill", "data.getStatus()=" + shopDetailsDto.getData().getStatus());
        // Seckill replaces the price with the seckill price in green, shows the original price,
        // and hides the voucher and type 3 layouts.
        if (isKill) {
            ShopDetailsDto.DataBean data = shopDetailsDto.getData();
            //秒杀价格
            double aDouble = data.getSeckillPrice();
            text = "￥" + PriceUtils.formatPrice(aDouble);
            currentPriceTv.setText(text);
            currentPriceTv.setTextColor(ResUtil.getColor(R.color.color_52c138));
            //秒杀库存
            seckillStore = data.getSeckillStore();

            eggLl.setVisibility(View.GONE);
            currentPriceTv.setVisibility(View.VISIBLE);
            originalPriceTv.setVisibility(View.VISIBLE);
            thirdLl.setVisibility(View.GONE);


            //秒杀状态
            status = data.getStatus();

            // Status 3 hides the countdown strip and shows the main_shop_tip_3 text in place of
            // buy. Statuses 1 and 4 count down with buying allowed. Status 2 counts down with the
            // buy button replaced by share text.
            seckillLl.setVisibility(status == 3 ? View.GONE : View.VISIBLE); //显示秒杀布局
            if (status == 1 || status == 4) {
                //显示启动倒计时
                startCountdown(shopDetailsDto, data, id, false);
                //设置提示文字
                text_seckill_tv.setText(getString(R.string.shop_tab_1));
            } else if (status == 2) {
                //设置提示文字
                text_seckill_tv.setText(getString(R.string.shop_tab_0));
                // Passing true keeps the reload at the end of the timer a seckill request for id.
                // For statuses 1 and 4, false is passed, so the reload asks for the response's own
                // product id and clears the static isKill.
                startCountdown(shopDetailsDto, data, id, true);
                shareTv.setText(getString(R.string.main_shop_tip_2));
                //设置按钮状态
                tvShopBuy.setVisibility(View.GONE);
                shareTv.setVisibility(View.VISIBLE);
            }
            if (status == 3) {
                shareTv.setText(getString(R.string.main_shop_tip_3));
                //设置按钮状态
                tvShopBuy.setVisibility(View.GONE);
                shareTv.setVisibility(View.VISIBLE);
            }

        }

        //溯源信息部分
        sources = shopDetailsDto.getData().getSources();
        // The traceability fragment gets the same list, and its tab row is hidden when the list is
        // empty.
        traceabilityFragment.sources = shopDetailsDto.getData().getSources();
        typeLl_2.setVisibility(sources.size() == 0 ? View.GONE : View.VISIBLE);
        content = productBean.getContent();

        videoPath = productBean.getVideoPath();
        videoCover = productBean.getVideoCover();

        // The video tab row is shown only for a non-empty video path.
        typeLl_3.setVisibility(productBean.getVideoPath().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Ticks once per second from data.getCountdownTime() milliseconds down to zero. The parameter
     * isKill shadows the static field and only decides what onFinish reloads.
     */
    private void startCountdown(ShopDetailsDto shopDetailsDto, ShopDetailsDto.DataBean data, int productId, boolean isKill) {
        countDownTimer = new CountDownTimer(data.getCountdownTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole days in the remaining time; 90,000,000 ms gives 1.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                long min = ((millisUntilFinished - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) / (60 * 1000);
                // The countdown splits the remaining milliseconds into days, hours, minutes and
                // seconds. Days are not shown separately, so whole days are added to the hours.
                // For example, 3,725,000 ms shows "01" "02" "05", and 90,000,000 ms (1 day 1 h)
                // shows "25" "00" "00". Values under 10 are padded to two digits.
                long s = (((millisUntilFinished - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000) / 1000;
                //如果时间小于10的，前面加个0
                long allHours = day * 24 + hour;
                String hours = (allHours + "").length() == 1 ? "0" + allHours + "" : allHours + "";
                String mins = (min + "").length() == 1 ? "0" + min + "" : min + "";
                String Secondss = (s + "").length() == 1 ? "0" + s + "" : s + "";

                L.e("时间", hours + "-" + mins + "-" + Secondss);
                updateCountdownText(hours, mins, Secondss);
            }

            @Override
            public void onFinish() {
                // Shows zeros, sets the static isKill from the parameter, and requests details and
                // comments again. The new response reruns the whole bind, including a new
                // countdown for the new status.
                updateCountdownText("00", "00", "00");
                ShopDetailActivity.isKill = isKill;
                // The local id is productId for seckill and otherwise the product id from the
                // response; comments use pid for seckill and this id otherwise.
                int id = isKill ? productId : shopDetailsDto.getData().getProduct().getId();
                ((ShopDetailAction) baseAction).requestShopDetail(id, ShopDetailActivity.isKill);
                loadComments(isKill ? pid : id);
            }
        };
        countDownTimer.start();
    }

    private void updateCountdownText(String hours, String mins, String Secondss) {
        tv_time_h.setText(hours);
        tv_time_m.setText(mins);
        tv_time_s.setText(Secondss);
    }

    /**
     * 显示电子券布局
     */
    private void bindVoucherView(int voucher, int status) {
        // Hides both price lines and shows the voucher count with a "个" suffix. The buy text
        // depends on whether the product status is 2; any other status was already disabled in
        // bindDetailView.
        currentPriceTv.setVisibility(View.GONE);
        eggLl.setVisibility(View.VISIBLE);
        kimsSecuritiesTv.setText(voucher + "个");

        originalPriceTv.setVisibility(View.GONE);

        if (status != 2) {
            tvShopBuy.setText(ResUtil.getString(R.string.main_shop_down_tip));
        } else {
            tvShopBuy.setText(ResUtil.getString(R.string.shop_tan_14));
        }
    }

    /**
     * 设置按钮状态
     *
     * @param isCuxiao
     * @param shopCarTv
     * @param color
     */
    private void setButtonColor(boolean isCuxiao, TextView shopCarTv, int color) {
        shopCarTv.setBackgroundColor(ResUtil.getColor(color));
    }


    /**
     * 释放分享和图片资源
     */
    public void releaseResources() {
        // Exceptions from unregister or recycle are caught and printed, so teardown continues.
        try {
            if (shareUtil != null) {
                shareUtil.unregister();
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests page pageNo, which stays 1 because nothing in this class changes it. Callers pass
     * pid for seckill and id otherwise.
     */
    public void loadComments(int pid) {
        ((ShopDetailAction) baseAction).loadShopComments(pid, pageNo);
    }

    @Override
    public void showComment(CommentDto data) {
        comment = data;
    }

    @Override
    public void onFailedWithCode(String message, int code) {
        // Closes the loading dialog without showing any message.
        loadDiss();
    }

    //加收藏成功
    @Override
    public void onCollected() {
        // Closes the loading dialog, selects the star, raises the shared favoriteChanged flag and
        // shows a toast.
        loadDiss();
        selectTv.setSelected(true);
        isFavoriteProduct = true;
        Constanst.favoriteChanged = true;
        showToast(ResUtil.getString(R.string.main_detail_tip_10));
    }

    //加收藏
    public void addFavorite(int pid) {
        // Not logged in: the login screen opens and this screen stays. No network: nothing is
        // sent. Otherwise a loading dialog opens, and onCollected or a failure callback closes it.
        if (!MySp.isLogin(context)) {
            jumpActivityNotFinish(context, LoginActivity.class);
        } else if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((ShopDetailAction) baseAction).addCollection(pid);
        }
    }

    //成功 移除收藏
    @Override
    public void onCollectCanceled() {
        Constanst.favoriteChanged = true;
        selectTv.setSelected(false);
        isFavoriteProduct = false;
        loadDiss();
        showToast(ResUtil.getString(R.string.main_detail_tip_11));
    }


    //移除收藏
    public void removeFavorite(int pid) {
        if (!MySp.isLogin(context)) {
            jumpActivityNotFinish(context, LoginActivity.class);
        } else if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((ShopDetailAction) baseAction).removeCollection(pid);
        }
    }

    @Override
    public void onFailed(String msg, int code) {
        // onFailed and onError both close the loading dialog and show the server message; they
        // differ only in the order of the two steps.
        loadDiss();
        showToast(msg);
    }

    @Override
    public void onAddedToCart() {
        // Closes the loading dialog that addToCart opened and confirms with a toast.
        loadDiss();
        showToast(R.string.car_tip_14);
    }

    @Override
    public void showMessage(String message) {
        loadDiss();
        showToast(message);
    }

    @Override
    public void onError(String msg, int code) {
        showToast(msg);
        loadDiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so the action's event bus registration is active only between
        // resume and pause.
        if (baseAction != null) {
            ((ShopDetailAction) baseAction).unregisterEventBus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            ((ShopDetailAction) baseAction).registerEventBus();
        }
    }

    @Override
    public void finish() {
        // Cancels the timer, zeroes the shared click time and resets the static selectedTab, so
        // the next detail screen opens on the info tab.
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        IsFastClick.lastClickTime = 0;
        selectedTab = 0;
    }

    /**
     * Each page fill makes the banner square by setting its height to its width. The image loads
     * through Glide at width by width, with index_advertisement_big shown while loading and on
     * error.
     */
    public class Banner implements BGABanner.Adapter<ImageView, String> {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
            itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.height = banner.getWidth();
            banner.setLayoutParams(params);
            GlideApp.with(itemView.getContext()).load(model)
                    .placeholder(R.drawable.index_advertisement_big)
                    .error(R.drawable.index_advertisement_big)
                    .override(banner.getWidth(), banner.getWidth())
                    .into(itemView);
        }
    }

    //设置轮播
    public void bindBanner(List<ShopDetailsDto.DataBean.ProductBean.ImagesBean> data) {
        // An empty image list still sets the banner height to its width, which leaves an empty
        // square area.
        if (!data.isEmpty()) {
            List<String> pics = new ArrayList<>();
            for (ShopDetailsDto.DataBean.ProductBean.ImagesBean bean : data) {
                pics.add(bean.getSrc());
            }

            // Auto-play only runs with more than one image.
            bannerDetail.setAutoPlayAble(data.size() > 1);
            bannerDetail.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    // Preview needs a network connection and opens the tapped image's position in
                    // the captured URL list.
                    if (CheckNetwork.checkNetwork2(getApplicationContext())) {
                        openPicPreview((ArrayList) pics, position);
                    } else {
                        showToast(R.string.car_tip_12);
                    }
                }
            });
            bannerDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            bannerDetail.setAdapter(bannerAdapter);
            // The banner takes one tip per model, so an empty tip is added for each image URL.
            List<String> str = new ArrayList<>();
            List<String> strEn = new ArrayList<>();
            for (ShopDetailsDto.DataBean.ProductBean.ImagesBean bean : data) {
                str.add(bean.getSrc());
                strEn.add("");
            }
            bannerDetail.setData(str, strEn);
        } else {
            ViewGroup.LayoutParams params = bannerDetail.getLayoutParams();
            params.height = bannerDetail.getWidth();
            bannerDetail.setLayoutParams(params);
        }
    }

    private void openPicPreview(ArrayList<String> pics, int position) {
        // PicActivity receives the URL list under "piclis" and the starting position under
        // "index".
        Intent intent = new Intent(getApplicationContext(), PicActivity.class);
        intent.putStringArrayListExtra("piclis", pics);
        intent.putExtra("index", position);
        startActivity(intent);
    }

}
