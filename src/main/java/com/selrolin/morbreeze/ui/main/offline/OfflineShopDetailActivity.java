/*
 * Shows one offline-store product and lets a logged-in user book an appointment for it. init reads
 * the product id and store id from the launching intent and asks the action object for the product
 * detail; the result comes back through showShopDetail, which fills the image banner, name, price
 * and rich-text description. The subscribe button sends a logged-out user to login, and otherwise
 * opens a dialog whose time, name and phone are packed with both ids into an appointment request.
 * Network checks come before each request, and the offline or error cases switch to the reload
 * placeholder, whose reload button repeats the load.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.OfflineShopDetailAction;
import com.selrolin.morbreeze.model.AppointmentSubmit;
import com.selrolin.morbreeze.model.OfflineShopDetailDto;
import com.selrolin.morbreeze.ui.impl.OfflineShopDetailView;
import com.selrolin.morbreeze.ui.main.shop.PicActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.dialog.SubscribeDialog;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.cusview.richtxtview.BaseClickCallback;
import com.syrator.garylianglib.util.cusview.richtxtview.ImageLoader;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 体验店详情
 */
public class OfflineShopDetailActivity extends UserBaseActivity implements OfflineShopDetailView {

    @BindView(R.id.banner_detail)
    BGABanner bannerDetail;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.original_price_tv)
    TextView priceTv;
    @BindView(R.id.xRichText)
    XRichText xRichText;
    @BindView(R.id.chose_rl_loading_music)
    RelativeLayout choseRlLoadingMusic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nonetwork)
    LinearLayout llNonetwork;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.tv_subscribe)
    TextView subscribeTv;

    /**
     * Product id from the "id" extra, or 0 when it is missing. It is used both to load the detail
     * and as the appointment's product.
     */
    int id;
    /**
     * Store id from the "storeId" extra, or 0 when it is missing. It is used only as the
     * appointment's business.
     */
    int storeId;
    /**
     * One adapter instance is created in init and reused by every showImages call.
     */
    Banner bannerAdapter;


    /**
     * Every request method casts baseAction to OfflineShopDetailAction, so this must return that
     * type; createDetailAction is the hook that guarantees it.
     */
    @Override
    protected BaseAction createAction() {
        return createDetailAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_offline_shop_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a weak reference goes into the activity stack, so being registered there does not
        // keep a finished activity alive.
        WeakReference<Activity> mainActivityWeakReference =
                new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        // Sets the static last-click time shared through IsFastClick back to 0 before afterCreate
        // runs.
        IsFastClick.lastClickTime = 0;
        afterCreate();
    }

    protected OfflineShopDetailAction createDetailAction() {
        return new OfflineShopDetailAction(this);
    }

    @Override
    protected void init() {
        super.init();
        // The extras must be read before loadData, because loadProductInfo sends the current value
        // of id.
        id = getIntent().getIntExtra("id", 0);
        storeId = getIntent().getIntExtra("storeId", 0);
        bannerAdapter = new Banner();
        loadData();

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // The view top_view serves as the immersive title bar, with dark status-bar icons, and the
        // tag identifies this bar configuration.
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true).addTag("ShopDetailActivity").init();
        fTitleTv.setText(getResources().getString(R.string.shop_tab_10));
        fTitleTv.setTextColor(getResources().getColor(R.color.textcolor_1));
        // The toolbar's navigation icon just finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both ids are routed here by the binding class through debouncing listeners. The subscribe
     * branch checks login first, so the dialog never opens for a logged-out user.
     */
    @OnClick({R.id.tv_reload, R.id.tv_subscribe})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                loadData();
                break;
            case R.id.tv_subscribe:
                if (!MySp.isLogin(this)) {
                    goLogin(OfflineShopDetailActivity.this);
                } else {
                    showSubscribeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on each tap. Its listener forwards the chosen time, name and phone
     * straight into submitAppointment.
     */
    private void showSubscribeDialog() {
        SubscribeDialog dialog = new SubscribeDialog(OfflineShopDetailActivity.this, R.style.MY_AlertDialog);
        dialog.setListener(new SubscribeDialog.OnClickListener() {
            @Override
            public void onSubscribe(String time, String name, String phoneNumber) {
                submitAppointment(time, name, phoneNumber);

            }
        });
        dialog.show();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // The progress dialog opened here is closed by loadDiss in whichever result callback
        // arrives: showShopDetail, showShopEmpty, showShopMessage or onError.
        if (CheckNetwork.checkNetwork2(OfflineShopDetailActivity.this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((OfflineShopDetailAction) baseAction).loadProductInfo(id);
        } else {
            visLoadNoNetworkView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    /**
     * Builds the request from the dialog values plus both intent ids. For example, storeId 12 and
     * id 345 give business 12 and product 345.
     */
    private void submitAppointment(String time, String name, String phoneNumber) {
        if (CheckNetwork.checkNetwork2(OfflineShopDetailActivity.this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            AppointmentSubmit submit = new AppointmentSubmit();
            submit.setMobile(phoneNumber);
            submit.setTime(time);
            submit.setUsername(name);
            AppointmentSubmit.BusinessBean businessBean = new AppointmentSubmit.BusinessBean(storeId);
            AppointmentSubmit.ProductBean productBean = new AppointmentSubmit.ProductBean(id);
            submit.setBusiness(businessBean);
            submit.setProduct(productBean);
            ((OfflineShopDetailAction) baseAction).submitAppointment(submit);
        }
    }


    /**
     * The subscribe button becomes visible only here, so a booking cannot start before the detail
     * has loaded.
     */
    @Override
    public void showShopDetail(OfflineShopDetailDto offlineShopDetailDto) {
        L.e("OfflineShopDetail", offlineShopDetailDto.getData().toString());
        loadDiss();
        subscribeTv.setVisibility(View.VISIBLE);
        visLoadDataView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        OfflineShopDetailDto.DataBean dataBean = offlineShopDetailDto.getData();
        showImages(dataBean.getImages());
        nameTv.setText(dataBean.getProductName());
        // If formatPrice returns "99.00", the source is "￥99.00". The span from 0 to "￥".length()
        // (which is 1) styles only the currency sign with style5; the digits keep the TextView's
        // own look.
        String source = "￥" + PriceUtils.formatPrice(dataBean.getMinVipPrice());
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style5), 0, "￥".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceTv.setText(spannableString);

        loadRichText(stripBrTags(dataBean.getContent()));
    }

    /**
     * Removes only the exact literal "<br/>", so "a<br/>b" becomes "ab", while "<br>" or "<br />"
     * stay in the text.
     */
    private String stripBrTags(String text) {
        L.d("lghlgh", text);
        String result = text.replace("<br/>", "");
        return result;
    }

    @Override
    public void showShopEmpty() {
        // The activity is not finished, so pressing Back from the success screen returns to this
        // product.
        loadDiss();
        // 提交成功，跳转成功页面
        jumpActivityNotFinish(context, SubscribeSuccessfulActivity.class);
    }

    @Override
    public void showShopMessage(String msg) {
        loadDiss();
        showToast(msg);
    }

    /**
     * Besides the toast, the content is swapped for the no-network placeholder, so the user can
     * retry through the reload button.
     */
    @Override
    public void onError(String message, int code) {
        loadDiss();
        showToast(message);
        visLoadNoNetworkView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);

    }

    /**
     * Each image's src is collected twice: once into pics for the full-screen preview and once
     * into imgs for the banner. Both lists keep the same order, so a tapped banner position
     * indexes the same picture in the preview. With an empty list, no data is set and the banner's
     * height is set to its current width, which gives a square blank area; before layout that
     * width is 0.
     */
    public void showImages(List<OfflineShopDetailDto.DataBean.ImagesBean> imagesBeans) {
        if (!imagesBeans.isEmpty()) {
            final List<String> pics = new ArrayList<>();
            for (OfflineShopDetailDto.DataBean.ImagesBean imagesBean : imagesBeans) {
                pics.add(imagesBean.getSrc());
            }

            // Auto-play is turned on only when there is more than one image; a single picture
            // stays still.
            bannerDetail.setAutoPlayAble(imagesBeans.size() > 1 ? true : false);

            bannerDetail.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    if (CheckNetwork.checkNetwork2(getApplicationContext())) {
                        // The cast always succeeds because pics was created as an ArrayList, and
                        // putStringArrayListExtra needs that concrete type.
                        openPicPreview((ArrayList<String>) pics, position);
                    } else {
                        showToast(R.string.car_tip_12);
                    }
                }
            });

            bannerDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The adapter is attached before setData so that every page filled by setData goes
            // through Banner.fillBannerItem.
            bannerDetail.setAdapter(bannerAdapter);

            List<String> imgs = new ArrayList<>();
            List<String> tips = new ArrayList<>();
            for (OfflineShopDetailDto.DataBean.ImagesBean bean : imagesBeans) {
                L.e("Banner", bean.getSrc());
                imgs.add(bean.getSrc());
                // One empty tip is added per image, which keeps the tips list the same length as
                // imgs.
                tips.add("");
            }
            bannerDetail.setData(imgs, tips);
        } else {
            ViewGroup.LayoutParams params = bannerDetail.getLayoutParams();
            params.height = bannerDetail.getWidth(); //设置当前控件布局的高度
            bannerDetail.setLayoutParams(params);
        }
    }

    /**
     * The picture list is passed under "piclis" and the tapped position under "index".
     */
    private void openPicPreview(ArrayList<String> urlList, int position) {
        Intent intent = new Intent(getApplicationContext(), PicActivity.class);
        intent.putStringArrayListExtra("piclis", urlList);
        intent.putExtra("index", position);
        startActivity(intent);
    }


    /**
     * Fills each banner page and forces the banner to be square. On every fill, the height is set
     * to the banner's width, and Glide decodes the image at width×width, shown with FIT_CENTER.
     * The same drawable is shown while loading and on failure.
     */
    public class Banner implements BGABanner.Adapter<ImageView, String> {

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
            L.e("Banner", model);
            itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.height = banner.getWidth(); //设置当前控件布局的高度
            banner.setLayoutParams(params);
            GlideApp.with(itemView.getContext()).load(model)
                    .placeholder(R.drawable.index_advertisement_big).error(R.drawable.index_advertisement_big)
                    .override(banner.getWidth(), banner.getWidth())
                    .into(itemView);
        }

    }


    /**
     * Event subscription is tied to the foreground: subscribed in onResume and released in
     * onPause, so callbacks are not delivered while the activity is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((OfflineShopDetailAction) baseAction).subscribeEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((OfflineShopDetailAction) baseAction).unsubscribeEvents();
    }

    /**
     * Renders the HTML description. Each image is centred in onFix. When the first visible image
     * loads, the loading layer is hidden and the text is shown. Both changes are posted to
     * choseRlLoadingMusic so that they run on the UI thread even when the callback arrives on
     * another thread. If text setup throws, the outer catch still hides the loading layer.
     */
    private void loadRichText(String text) {
        try {
            xRichText
                    .callback(new BaseClickCallback() {

                        @Override
                        public boolean onLinkClick(String url) {
                            return true;
                        }

                        @Override
                        public void onImageClick(List<String> urlList, int position) {
                            super.onImageClick(urlList, position);
                        }

                        @Override
                        public void onFix(XRichText.ImageHolder holder) {
                            super.onFix(holder);
                            L.e("XRichText", "w " + holder.getWidth() + " h " + holder.getHeight());

                            holder.setStyle(XRichText.Style.CENTER);
                            L.e("XRichText2", "w " + holder.getWidth() + " h " + holder.getHeight());
                        }

                        @Override
                        public void onLoadFirstVisIMG() {
                            L.e("XRichText", "onLoadFirstVisIMG");
                            choseRlLoadingMusic.post(new Runnable() {
                                @Override
                                public void run() {
                                    xRichText.setVisibility(View.VISIBLE);
                                    choseRlLoadingMusic.setVisibility(View.GONE);
                                }
                            });
                        }
                    })
                    .imageDownloader(new ImageLoader() {
                        @Override
                        public Bitmap getBitmap(String url) {
                            L.e("XRichText", "url  = " + url);
                            Bitmap mybitmap = null;
                            try {
                                choseRlLoadingMusic.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        choseRlLoadingMusic.setVisibility(View.GONE);
                                    }
                                });
                                // submit().get() blocks until the download finishes. Glide rejects
                                // this blocking wait on the main thread, so this path works only
                                // when the rich-text view calls getBitmap from a background
                                // thread.
                                mybitmap = GlideApp
                                        .with(context)
                                        .asBitmap()
                                        .load(url)
                                        .placeholder(R.drawable.product)
                                        .error(R.drawable.product)
                                        .submit()
                                        .get();
                                // 按屏幕宽度等比缩放图片
                                int screen_width = getWindowManager().getDefaultDisplay().getWidth();
                                int image_width = mybitmap.getWidth();
                                int image_height = mybitmap.getHeight();
                                // Scales the image to screen width and keeps its aspect ratio. For
                                // example, a 540×300 image on a 1080-wide screen gives
                                // 1080*300/540 = 600 and becomes 1080×600. Multiplying before
                                // dividing keeps integer precision.
                                int widget_height = screen_width * image_height / image_width;
                                mybitmap = Bitmap.createScaledBitmap(mybitmap, screen_width, widget_height, true);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // On an interrupted or failed download, the local product drawable
                                // is returned instead, so the rich text still gets a bitmap.
                                mybitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                mybitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product);
                            }
                            return mybitmap;
                        }
                    })
                    .text(text);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("xRichText", e.getMessage());
            choseRlLoadingMusic.setVisibility(View.GONE);
        }

    }


}
