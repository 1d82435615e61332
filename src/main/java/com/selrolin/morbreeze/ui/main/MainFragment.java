/*
 * Drives the shop's home screen: one home request fills a banner, a theme grid, advert rows, three
 * product lists and a flash-sale strip with a live countdown, and the response then starts an
 * app-update check and an unread-message count. onCreateView binds the views, initialize creates
 * adapters, makes the first request and attaches click handlers, and reloadData asks MainAction
 * for the home data when a network is available. Results come back through the MainView callbacks:
 * showMain, showMainEmpty, showMainMessage, onError, showUpdate and showOrderCount. Banner
 * position indexes several parallel lists, and the flash-sale count and message count are kept for
 * later clicks. onResume reloads and registers the event bus, and onPause unregisters it.
 */
package com.selrolin.morbreeze.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.MainAction;
import com.selrolin.morbreeze.adapter.AdvertisingAdapter;
import com.selrolin.morbreeze.adapter.MainBanner;
import com.selrolin.morbreeze.adapter.SecondsKillAdapter;
import com.selrolin.morbreeze.adapter.ShopListAdapter;
import com.selrolin.morbreeze.adapter.ShopTypeAdapter;
import com.selrolin.morbreeze.model.AdvertisingChildDto;
import com.selrolin.morbreeze.model.MainDto;
import com.selrolin.morbreeze.model.OrderCountDto;
import com.selrolin.morbreeze.model.UpdateDto;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.classify.ClassifyFragment;
import com.selrolin.morbreeze.ui.impl.MainView;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.secondskill.SecondsKillActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.mine.message.MessageMainActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.update.NotificationDownloadCreator;
import com.selrolin.morbreeze.util.update.NotificationForODownloadCreator;
import com.selrolin.morbreeze.util.update.NotificationInstallCreator;
import com.selrolin.morbreeze.util.update.ToastCallback;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.cusview.richtxtview.BaseClickCallback;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.flow.Launcher;
import org.lzh.framework.updatepluginlib.model.Update;

public class MainFragment extends UserBaseFragment implements MainView {

    View rootView;

    /**
     * Adapters are created in init and only get their click listeners in loadView, so init has to
     * run first or loadView would dereference null adapters.
     */
    MainBanner bannerAdapter;
    ShopTypeAdapter shopTypeAdapter;
    SecondsKillAdapter secondsKillAdapter;
    AdvertisingAdapter advertisingAdapter;
    ShopListAdapter firstShopAdapter;
    ShopListAdapter secondShopAdapter;
    ShopListAdapter thirdShopAdapter;

    /**
     * A single instance is given to the update builder in startUpdate under both its
     * DownloadCallback and CheckCallback types.
     */
    ToastCallback updateCallback = new ToastCallback();

    @BindView(R.id.banner_main)
    BGABanner banner_main;
    @BindView(R.id.tv_message_number)
    TextView messageNumTv;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.rv_seconds_kill)
    RecyclerView rv_seconds_kill;
    @BindView(R.id.rv_advertising)
    RecyclerView rv_advertising;
    @BindView(R.id.ll_first_shop)
    LinearLayout ll_first_shop;
    @BindView(R.id.ll_second_shop)
    LinearLayout ll_second_shop;
    @BindView(R.id.ll_third_shop)
    LinearLayout ll_third_shop;
    @BindView(R.id.ll_seconds_kill)
    LinearLayout ll_seconds_kill;

    @BindView(R.id.rv_first_shop)
    RecyclerView rv_first_shop;
    @BindView(R.id.rv_second_shop)
    RecyclerView rv_second_shop;
    @BindView(R.id.rv_third_shop)
    RecyclerView rv_third_shop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_seconds_kill)
    ImageView secondsKillIv;

    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.ll_time)
    LinearLayout timeLL;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;


    /**
     * These four lists run in parallel: index i in each describes banner page i. The banner click
     * handler reads bannerUrls and bannerUrlTypes by page position, so all four must stay the same
     * length and order as the data given to banner_main. showMain replaces them whole rather than
     * appending.
     */
    List<String> bannerImages = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();
    List<String> bannerUrls = new ArrayList<>();
    List<String> bannerUrlTypes = new ArrayList<>();

    List<AdvertisingChildDto> advertisingChildList = new ArrayList<>();
    /**
     * Number of flash-sale products in the last successful showMain, starting at 0. The flash-sale
     * click passes size == 0 as "isUnOpen".
     */
    int size = 0;
    @BindView(R.id.tv_time_h)
    TextView tv_time_h;
    @BindView(R.id.tv_time_m)
    TextView tv_time_m;
    @BindView(R.id.tv_time_s)
    TextView tv_time_s;
    /**
     * At most one timer is kept. showMain cancels the previous timer before starting a new one,
     * and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Static so other screens can set it. When it is set and the user is logged in, onResume
     * clears it and fetches the order count once.
     */
    public static boolean needLoginRefresh = false;

    /**
     * Code throughout this fragment casts baseAction to MainAction, so the action returned here
     * must be a MainAction.
     */
    @Override
    protected BaseAction createAction() {
        return createMainAction();
    }

    /**
     * Caches the context and activity before any view work. Click handlers start activities
     * through context, and mActivity is used for MySp lookups and the cast to MainActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getContext();
        mActivity = activity;
    }

    /**
     * Passing this as the MainView is what routes the request results back into showMain,
     * showUpdate, onError and the other callbacks here.
     */
    protected MainAction createMainAction() {
        return new MainAction(this, getContext());
    }

    /**
     * Order matters: init builds the adapters and sends the first request, and loadView attaches
     * listeners to those adapters.
     */
    @Override
    protected void initialize() {
        init();
        initTitleBar();
        loadView();
    }

    @Override
    protected void init() {
        super.init();
        // The home page has no paging, so the footer is marked finished from the start. onLoadMore
        // also just closes it.
        refreshLayout.finishLoadMoreWithNoMoreData();
        bannerAdapter = new MainBanner();
        banner_main.setAdapter(bannerAdapter);

        shopTypeAdapter = new ShopTypeAdapter(getActivity());
        rv_type.setAdapter(shopTypeAdapter);

        secondsKillAdapter = new SecondsKillAdapter(getActivity());
        LinearLayoutManager lm_seconds_kill = new LinearLayoutManager(getActivity());
        lm_seconds_kill.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_seconds_kill.setLayoutManager(lm_seconds_kill);
        rv_seconds_kill.setAdapter(secondsKillAdapter);

        advertisingAdapter = new AdvertisingAdapter(getActivity());
        rv_advertising.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_advertising.setAdapter(advertisingAdapter);

        firstShopAdapter = new ShopListAdapter(getActivity());
        secondShopAdapter = new ShopListAdapter(getActivity());
        thirdShopAdapter = new ShopListAdapter(getActivity());
        rv_first_shop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_second_shop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_third_shop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_first_shop.setAdapter(firstShopAdapter);
        rv_second_shop.setAdapter(secondShopAdapter);
        rv_third_shop.setAdapter(thirdShopAdapter);
        // Nested scrolling is turned off on the inner lists so the enclosing scroll container
        // handles the whole page as one scroll.
        rv_third_shop.setNestedScrollingEnabled(false);
        rv_first_shop.setNestedScrollingEnabled(false);
        rv_second_shop.setNestedScrollingEnabled(false);
        rv_advertising.setNestedScrollingEnabled(false);
        // First load. The adapters above already exist, so showMain can fill them whenever the
        // response arrives.
        reloadData();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Page position indexes the parallel banner lists. Type "1" treats the URL as a product id
        // for ShopDetailActivity, "2" opens it as a web address, and any other type does nothing.
        // Auto-play stops before navigating; onResume and onFragmentVisibleChange restart it.
        banner_main.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                L.e("lghl", bannerUrls.get(position));
                banner_main.stopAutoPlay();
                // Types are compared as strings because showMain stores each int urlType as its
                // string form, e.g. 1 becomes "1".
                switch (bannerUrlTypes.get(position)) {
                    case "1":
                        try {
                            Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                            // A non-numeric URL such as "abc" with type "1" throws
                            // NumberFormatException here; it is caught, so no screen opens.
                            intent.putExtra("id", Integer.parseInt(bannerUrls.get(position)));
                            context.startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "2":
                        openUrl(bannerUrls.get(position));
                        break;
                }

            }
        });


        // The selected theme id is handed over through the static ClassifyFragment.type field, set
        // before the tab switch. Offline, only a toast is shown and the tab does not change.
        shopTypeAdapter.setTypeClickListener(new ShopTypeAdapter.OnClickListener() {
            @Override
            public void onTypeSelected(MainDto.DataBean.ThemeListBean item) {
                if (CheckNetwork.checkNetwork2(getActivity())) {
                    ClassifyFragment.type = item.getId();
                    ((MainActivity) mActivity).selectClassifyTab();
                } else {
                    showToast(R.string.car_tip_12);
                }

            }
        });
        advertisingAdapter.setClickListener(new AdvertisingAdapter.OnClickListener() {
            @Override
            public void onAdvertClick(MainDto.DataBean.AdvertListBean advertisingDto) {
                // Here urlType is an int, unlike the banner's strings. Type 1 opens a product only
                // when the URL is non-empty, and type 2 opens it as a web address.
                switch (advertisingDto.getUrlType()) {
                    case 1:
                        if (!TextUtils.isEmpty(advertisingDto.getUrl())) {
                            Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                            intent.putExtra("id", Integer.parseInt(advertisingDto.getUrl()));
                            context.startActivity(intent);
                        }

                        break;
                    case 2:
                        openUrl(advertisingDto.getUrl());
                        break;
                }

            }
        });
        // When online, refresh turns off banner auto-play and reloads; showMain turns auto-play
        // back on once new banners arrive. Offline, the refresh is ended at once so the header
        // does not keep spinning.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (CheckNetwork.checkNetwork2(getActivity())) {
                    banner_main.setAutoPlayAble(false);
                    reloadData();
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }

            }
        });
        // All three product lists share identical handlers, so detail and cart behaviour is the
        // same whichever section is tapped.
        firstShopAdapter.setItemClickListener(new ShopListAdapter.OnClickListener() {
            @Override
            public void onDetailClick(int id) {
                openShopDetail(id);
            }

            @Override
            public void onAddToCart(int id, int num) {
                addToCart(id, num);
            }
        });
        secondShopAdapter.setItemClickListener(new ShopListAdapter.OnClickListener() {
            @Override
            public void onDetailClick(int id) {
                openShopDetail(id);
            }

            @Override
            public void onAddToCart(int id, int num) {
                addToCart(id, num);
            }
        });
        thirdShopAdapter.setItemClickListener(new ShopListAdapter.OnClickListener() {
            @Override
            public void onDetailClick(int id) {
                openShopDetail(id);
            }

            @Override
            public void onAddToCart(int id, int num) {
                addToCart(id, num);
            }
        });
        // A product with store > 0 opens as a flash-sale item using its own id, with isKill true.
        // Otherwise it opens as the ordinary product using pid. Example: store 0, id 12, pid 5
        // gives extras id 5, isKill false, pid 5.
        secondsKillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                MainDto.DataBean.SeckillProductDTOSBean seckillProductDTOSBean = secondsKillAdapter.getData().get(position);
                boolean isKill;
                if (seckillProductDTOSBean.getStore() > 0) {
                    isKill = true;
                } else {
                    isKill = false;
                }
                intent.putExtra("isKill", isKill);
                intent.putExtra("id", isKill ? seckillProductDTOSBean.getId() : seckillProductDTOSBean.getPid());
                intent.putExtra("pid", seckillProductDTOSBean.getPid());
                L.e("lgh_2", "seckillProductDTOSBean.getStore()  = " + seckillProductDTOSBean.getStore());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the URL. Any exception, such as no installed app handling
     * the URI, is caught, so nothing opens and the page stays.
     */
    private void openUrl(String url) {
        try {
            L.e("xx", "url " + url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Network is checked before opening, so offline taps show a toast instead of a detail screen
     * that could not load.
     */
    private void openShopDetail(int id) {
        if (CheckNetwork.checkNetwork2(getActivity())) {
            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else {
            showToast(R.string.car_tip_12);
        }
    }

    /**
     * The loading dialog is shown before the request; it is dismissed through loadDiss, which the
     * result callbacks in this class call.
     */
    private void addToCart(int id, int num) {
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(context, ResUtil.getString(R.string.main_process));
            ((MainAction) baseAction).addToCart(id, num);
        } else {
            showToast(R.string.car_tip_12);
        }
    }

    /**
     * ButterKnife.bind must run before initViews because the bound fields are null until then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, rootView);
        initViews();

        return rootView;
    }

    /**
     * Reload has no network check of its own because reloadData checks. The message entry needs
     * both a network and a login; otherwise it shows a toast or opens LoginActivity.
     */
    @OnClick({R.id.message_tv, R.id.ll_search, R.id.iv_seconds_kill, R.id.ll_seconds_kill, R.id.tv_reload})
    void onclick(View view) {
        Intent intents;
        switch (view.getId()) {
            case R.id.tv_reload:
                reloadData();
                break;
            case R.id.iv_seconds_kill:
            case R.id.ll_seconds_kill:
                intents = new Intent(context, SecondsKillActivity.class);
                // size is 0 both before the first response and when the last response had no
                // flash-sale products; either case sends isUnOpen true.
                intents.putExtra("isUnOpen", size == 0);
                startActivity(intents);
                break;
            case R.id.message_tv:
                if (CheckNetwork.checkNetwork2(getActivity())) {
                    if (MySp.isLogin(context)) {
                        intents = new Intent(context, MessageMainActivity.class);
                        // messageNum comes from the last showOrderCount, so "isShow" is true only
                        // if an unread count above zero was received.
                        intents.putExtra("isShow", this.messageNum != 0);
                        startActivity(intents);
                    } else {
                        jumpActivityNotFinish(context, LoginActivity.class);
                    }
                } else {
                    showToast(R.string.car_tip_12);
                }
                break;
            case R.id.ll_search:
                if (CheckNetwork.checkNetwork2(getActivity())) {
                    jumpActivityNotFinish(context, SearchActivity.class);
                } else {
                    showToast(R.string.car_tip_12);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last visibility reported to onFragmentVisibleChange. onError shows toasts and retries only
     * while this is true.
     */
    boolean visible;

    /**
     * Auto-play is started before the branch and stopped again when the fragment is hidden, so
     * hidden pages end stopped. When the fragment becomes visible without a login, the unread
     * badge is hidden so a count from an earlier session is not left showing.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        L.e("lgh", "isVisible  = " + isVisible);
        banner_main.startAutoPlay();
        ((MainActivity) getActivity()).setStatusBarStyle(false, R.color.transparent);
        this.visible = isVisible;
        if (isVisible) {
            L.e("lsh", "jjjjjjjjjjjjjjjjjjjjjjMainFragment");
            if (null != baseAction)
                ((MainAction) baseAction).registerEventBus();
            banner_main.startAutoPlay();
            if (!MySp.isLogin(getActivity())) {
                messageNumTv.setVisibility(View.INVISIBLE);
            }
        } else {
            banner_main.stopAutoPlay();
        }
    }

    /**
     * When offline this silently does nothing. Otherwise the result arrives later through showMain
     * or onError.
     */
    public void reloadData() {
        if (CheckNetwork.checkNetwork2(getContext()))
            ((MainAction) baseAction).loadHome();
    }

    /**
     * Each section is updated only when its list is non-empty. An empty list leaves that section's
     * earlier visibility and data as they were; the flash-sale part is the exception, with an
     * explicit branch for zero items.
     */
    @Override
    public void showMain(MainDto mainDto) {
        loadDiss();
        // A successful load re-arms the single automatic retry that onError may make.
        reloadedOnError = false;
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.finishRefresh();

        visLoadDataView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        if (mainDto.getData().getBanners().size() != 0) {
            banner_main.setVisibility(View.VISIBLE);
            bannerImages = new ArrayList<>();
            bannerTitles = new ArrayList<>();
            bannerUrls = new ArrayList<>();
            bannerUrlTypes = new ArrayList<>();
            for (int i = 0; i < mainDto.getData().getBanners().size(); i++) {
                MainDto.DataBean.BannersBean bannersBean = mainDto.getData().getBanners().get(i);
                bannerImages.add(bannersBean.getImage());
                // An empty title per image keeps the titles list the same length as the images
                // list passed to setData.
                bannerTitles.add("");
                bannerUrls.add(bannersBean.getUrl());
                bannerUrlTypes.add(bannersBean.getUrlType() + "");
            }
            banner_main.setAutoPlayAble(true);
            banner_main.setData(bannerImages, bannerTitles);
            banner_main.startAutoPlay();
        }
        if (mainDto.getData().getThemeList().size() != 0) {
            rv_type.setVisibility(View.VISIBLE);
            // The column count is the theme count capped at 4. For example, 3 themes give 3
            // columns, and 7 themes give 4 columns across two rows.
            if (mainDto.getData().getThemeList().size() >= 4) {
                rv_type.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            } else {
                rv_type.setLayoutManager(new GridLayoutManager(getActivity(), mainDto.getData().getThemeList().size()));
            }
            shopTypeAdapter.setNewData(mainDto.getData().getThemeList());
        }

        if (mainDto.getData().getAdvertList().size() != 0) {
            rv_advertising.setVisibility(View.VISIBLE);
            advertisingChildList = new ArrayList<>();
            List<MainDto.DataBean.AdvertListBean> listBeans = mainDto.getData().getAdvertList();
            // Group adverts into rows of up to five
            for (int i = 0; i < listBeans.size(); i++) {
                AdvertisingChildDto advertisingChildDto = new AdvertisingChildDto();
                advertisingChildDto.setFirst(listBeans.get(i));
                i++;
                if (i < listBeans.size())
                    advertisingChildDto.setSecond(listBeans.get(i));
                i++;
                if (i < listBeans.size())
                    advertisingChildDto.setThird(listBeans.get(i));
                i++;
                if (i < listBeans.size())
                    advertisingChildDto.setFourth(listBeans.get(i));
                i++;
                if (i < listBeans.size())
                    advertisingChildDto.setFifth(listBeans.get(i));
                advertisingChildList.add(advertisingChildDto);
            }

            advertisingAdapter.setNewData(advertisingChildList);
        }
        if (mainDto.getData().getFirstProducts().size() != 0) {
            ll_first_shop.setVisibility(View.VISIBLE);
            firstShopAdapter.setNewData(mainDto.getData().getFirstProducts());
        }
        if (mainDto.getData().getSecondProducts().size() != 0) {
            ll_second_shop.setVisibility(View.VISIBLE);
            secondShopAdapter.setNewData(mainDto.getData().getSecondProducts());
        }
        if (mainDto.getData().getThreeProducts().size() != 0) {
            ll_third_shop.setVisibility(View.VISIBLE);
            thirdShopAdapter.setNewData(mainDto.getData().getThreeProducts());
        }
        // Stored so the flash-sale click can tell whether a sale is open.
        size = mainDto.getData().getSeckillProductDTOBeanS().size();
        L.e("lsh-seckill", "size=" + size);
        if (size != 0) {
            ll_seconds_kill.setVisibility(View.VISIBLE);
            rv_seconds_kill.setVisibility(View.VISIBLE);
            timeLL.setVisibility(View.VISIBLE);
            secondsKillIv.setVisibility(View.GONE);
            List<MainDto.DataBean.SeckillProductDTOSBean> seckillProductDTOBeanS = mainDto.getData().getSeckillProductDTOBeanS();
            secondsKillAdapter.setNewData(seckillProductDTOBeanS);
            // Cancelling the old timer stops repeated refreshes from stacking several timers that
            // all write the same text views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // The duration is the server's countdownTime in milliseconds, ticking once a second.
            countDownTimer = new CountDownTimer(mainDto.getData().getCountdownTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Days are folded into the hour figure. Example: 93,784,000 ms is 1 day, 2 h,
                    // 3 min and 4 s, which shows as "26", "03", "04". The int constants, such as
                    // 86,400,000 for a day, fit in an int.
                    long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                    String hoursText = (days * 24 + hours) + "";
                    // Prepending 0 to single-digit values keeps each field two digits wide, e.g. 7
                    // becomes "07".
                    if (hoursText.length() == 1)
                        hoursText = 0 + hoursText;
                    String minutesText = minutes + "";
                    if (minutesText.length() == 1)
                        minutesText = 0 + minutesText;
                    String secondsText = second + "";
                    if (secondsText.length() == 1)
                        secondsText = 0 + secondsText;
                    L.e("时间", hoursText + "-" + minutesText + "-" + secondsText);

                    updateCountdown(hoursText, minutesText, secondsText);
                }

                // At zero, the display is set to all zeros and the home data is fetched again,
                // which rebuilds the sale strip and the timer.
                @Override
                public void onFinish() {
                    updateCountdown("00", "00", "00");
                    reloadData();
                }
            };
            countDownTimer.start();
        } else {
            rv_seconds_kill.setVisibility(View.GONE);
            timeLL.setVisibility(View.GONE);
            secondsKillIv.setVisibility(View.VISIBLE);
        }

        // Update and message-count requests are chained only after a successful home load; the
        // count is asked for only when logged in.
        if (CheckNetwork.checkNetwork2(getContext())) {
            ((MainAction) baseAction).loadSystemUpdate();
            if (MySp.isLogin(getActivity())) {
                ((MainAction) baseAction).loadOrderCount();
            }
        }
    }

    private void updateCountdown(String hours, String minutes, String seconds) {
        tv_time_h.setText(hours);
        tv_time_m.setText(minutes);
        tv_time_s.setText(seconds);
    }

    /**
     * Compares the server's versionNum with the installed versionCode, which stays 0 if the lookup
     * fails. The prompt appears only when the server version is newer than both the installed one
     * and the one stored in MySp, and that version is stored first. Example: installed 10, stored
     * 11, server 12 shows the dialog and stores 12; a later response with 12 shows nothing.
     */
    @Override
    public void showUpdate(UpdateDto updateDto) {
        String downloadUrl = updateDto.getData().getDownloadUrl();
        int versionNum = updateDto.getData().getVersionNum();
        String versionName = updateDto.getData().getVersionName();
        L.e("updataSuccessful", "versionNum = " + versionNum);
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        L.e("updataSuccessful", "getSDKVersionNumber() = " + getSDKVersionNumber());
        if (versionNum > code) {
            if (versionNum > MySp.getVersionNum(mActivity)) {
                MySp.setVersionNum(mActivity, versionNum);
                showUpdateDialog(updateDto.getData().getIntroduce(), downloadUrl, versionNum, versionName);
            }

        }

        L.e("updataSuccessful", "MySp.getVersionNum(mActivity) = " + MySp.getVersionNum(mActivity));
    }

    /**
     * Clears the loading dialog and reports that the home response had no data, leaving the
     * existing sections as they are.
     */
    @Override
    public void showMainEmpty() {
        loadDiss();
        showToast(R.string.car_tip_14);
    }

    @Override
    public void showMainMessage(String message) {
        loadDiss();
        showToast(message);
    }

    int messageNum = 0;

    /**
     * Badge text is capped: any count longer than two digits shows "99+". For example, 150 shows
     * "99+" and 42 shows "42". A count of 0 or less hides the badge.
     */
    @Override
    public void showOrderCount(OrderCountDto orderCountDto) {
        if (orderCountDto.getData().getMessageNum() > 0) {
            messageNumTv.setVisibility(View.VISIBLE);
            this.messageNum = orderCountDto.getData().getMessageNum();
            String num = messageNum + "";
            if (num.length() > 2) {
                num = "99+";
            }
            messageNumTv.setText(num);
        } else {
            messageNumTv.setVisibility(View.INVISIBLE);
        }
    }

    boolean paused = false;
    /**
     * Limits automatic retries after an error to one for each successful load; showMain resets it.
     */
    private boolean reloadedOnError = false;

    /**
     * Codes 502 and -1 give no toast and no retry. Any other code while visible shows the message
     * and retries once. Two failures in a row therefore produce one retry, and the second failure
     * only shows a toast.
     */
    @Override
    public void onError(String message, int code) {
        loadDiss();
        if (code != 502 && code != -1) {
            if (visible) {
                L.e("lghl", "main  " + message);
                showToast(message);
                if (!reloadedOnError) {
                    reloadedOnError = true;
                    reloadData();
                }
            }
        } else {
            paused = true;
        }
    }

    /**
     * Each resume turns auto-play back on, makes any pending order-count request, registers the
     * event bus and reloads the home data.
     */
    @Override
    public void onResume() {
        super.onResume();
        L.e("lgh", "onResume  = true");
        banner_main.setAutoPlayAble(true);
        if (needLoginRefresh && MySp.isLogin(mActivity)) {
            needLoginRefresh = false;
            ((MainAction) baseAction).loadOrderCount();
        }
        if (null != baseAction)
            ((MainAction) baseAction).registerEventBus();
        reloadData();
    }

    /**
     * Unregistering here pairs with the registration in onResume and onFragmentVisibleChange.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner_main.setAutoPlayAble(false);
        paused = true;
        if (null != baseAction)
            ((MainAction) baseAction).unregister();
    }

    /**
     * Cancelling the timer stops onTick from writing to views, and onFinish from sending a
     * request, after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * "Next" only dismisses the dialog. Because showUpdate has already stored this version, the
     * same version is not offered again after dismissal.
     */
    private void showUpdateDialog(String introduce, String downloadUrl, int versionNum, String versionName) {

        final Dialog dialog = new Dialog(getActivity(), R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_updata, null);
        XRichText xrichTxt = (XRichText) inflate.findViewById(R.id.xrich_txt);
        loadRichText(xrichTxt, introduce);

        TextView tv_next = (TextView) inflate.findViewById(R.id.tv_next);
        TextView tv_updata = (TextView) inflate.findViewById(R.id.tv_updata);

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUpdate(downloadUrl, versionNum, versionName);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With centre gravity, y moves the dialog 20 pixels from the centre.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Any exception while rendering the introduction is caught here, so showUpdateDialog still
     * goes on to show the dialog.
     */
    private void loadRichText(XRichText xrichTxt, String html) {
        try {
            xrichTxt.callback(new BaseClickCallback() {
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
                }

                @Override
                public void onLoadFirstVisIMG() {

                }
            }).text(formatRichText(html));
        } catch (Exception e) {
            L.e("lgh", e.toString());
        }
    }

    /**
     * String.replace matches literally, not as a regex, so this removes the two characters
     * backslash and "b" after "<p>". A null text would throw here, inside loadRichText's try
     * block.
     */
    private String formatRichText(String text) {
        L.d("lghlgh", text);
        String result = text.replace("<p>\\b", "<p>");
        return result;
    }

    /**
     * The same ToastCallback is passed twice, and the casts pick the DownloadCallback and
     * CheckCallback overloads. The download notification creator is chosen by whether SDK_INT is
     * at least Android O (API 26).
     */
    public void startUpdate(String downloadUrl, int versionNum, String versionName) {

        UpdateBuilder builder = UpdateBuilder.create();
        builder.a((DownloadCallback) updateCallback);
        builder.a((CheckCallback) updateCallback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.a(new NotificationForODownloadCreator());
        } else {
            builder.a(new NotificationDownloadCreator());
        }

        builder.a(new NotificationInstallCreator());
        Update update = new Update();
        //此apk包的下载地址
        update.bV(downloadUrl);
        //此apk包的版本号
        update.fW(versionNum);

        update.setVersionName(versionName);
        update.bU("");
        update.aP(false);
        update.aO(false);
        update.bW(null);
        Launcher.getInstance().b(update, builder);
    }

}
