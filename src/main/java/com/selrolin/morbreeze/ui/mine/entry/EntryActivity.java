/*
 * Shows a paged list of entry records under an amount header, loaded through a WalletAction whose
 * results come back through the WalletView callbacks. initView fills the list setup and shows the
 * amount cached in MySp, then requests the first page, or shows the no-network placeholder when
 * offline. Pull-to-refresh and load-more share pageNo, isRefreshing and hasMore. The request
 * methods set these fields, and showEntries and onError read them to replace rows, append rows or
 * roll back a page. The action's event bus is registered only between onResume and onPause.
 */
package com.selrolin.morbreeze.ui.mine.entry;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.WalletAction;
import com.selrolin.morbreeze.adapter.EntryAdapter;
import com.selrolin.morbreeze.model.EntryDto;
import com.selrolin.morbreeze.model.WalletDto;
import com.selrolin.morbreeze.ui.impl.WalletView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

public class EntryActivity extends UserBaseActivity implements WalletView{
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.entry_count_tv)
    TextView entryCountTv;

    /**
     * Starts true so load-more is enabled before any response arrives; each showEntries then
     * overwrites it with the server's has-next flag.
     */
    boolean hasMore = true;
    EntryAdapter entryAdapter;

    /**
     * The 1-based page of the latest request: refreshEntries resets it to 1, loadMoreEntries
     * increments it, and onError steps it back after a failed later page.
     */
    int pageNo = 1;
    /**
     * True while the pending request is a first-page refresh and false for a later page, so
     * callbacks know whether to replace or append.
     */
    boolean isRefreshing = true;

    /**
     * Holds only the amount read from MySp; responses write the header text directly and never
     * update this field.
     */
    double entryAmount;

    /**
     * The WalletAction casts further down rely on this returning the value of createWalletAction.
     */
    @Override
    protected BaseAction createAction() {
        return createWalletAction();
    }

    protected WalletAction createWalletAction()  {
        return new WalletAction(this,this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack receives a weak reference, so registering here does not by itself keep the
        // activity alive after it finishes.
        final WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Pads the top_view bar below the status bar instead of fitting system windows; the tag
        // names this bar configuration.
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).addTag("EntryActivity").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fTitleTv.setText(getString(R.string.mine_tab_32));
    }

    @Override
    protected void initView() {
        super.initView();

        entryAdapter = new EntryAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(entryAdapter);
        // The cached amount fills the header at once, before any network response.
        entryAmount = MySp.getEntryAmount(context);
        entryCountTv.setText(PriceUtils.formatPrice(entryAmount));

        // Runs while hasMore is still true, so the refresh layout starts with load-more enabled.
        updateEntryLoadMore();
        // The first request is sent before loadView attaches the refresh and load-more listeners.
        loadEntriesOnStart();
        loadView();
    }

    /**
     * Used both on first display and by the reload button. With a connection it opens a loading
     * dialog, which showEntries or onError later closes, and requests page 1; otherwise it swaps
     * in the no-network placeholder.
     */
    private void loadEntriesOnStart() {
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(getString(R.string.main_loading));
            refreshEntries();
        } else {
            visLoadNoNetworkView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    @OnClick({R.id.tv_reload})
    void OnClcik(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                loadEntriesOnStart();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the footer in step with hasMore. The else branch re-enables load-more after a refresh
     * reports further pages, because an earlier setNoMoreData(true) would otherwise stay in force.
     */
    public void updateEntryLoadMore() {
        if (!hasMore) {
            L.e("xx", "设置为没有加载更多....");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            L.e("xx", "设置为可以加载更多....");
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreEntries();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshEntries();
            }
        });

        entryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void showWallet(WalletDto userDto) {

    }

    @Override
    public void showEntries(EntryDto userDto) {
        loadDiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Read before the list is touched, so the footer is updated even when the page is empty.
        hasMore = userDto.getData().getDetails().isIsHasNext();
        updateEntryLoadMore();

        // A zero or negative amount leaves the header unchanged; for example, a cached 12.5 stays
        // shown when the response carries 0.
        if (userDto.getData().getFrozenAmout() > 0) {
            entryCountTv.setText(PriceUtils.formatPrice(userDto.getData().getFrozenAmout()));
        }

        // A refresh passes the result to setNewData, a later page to addData. An empty later page
        // changes nothing; only an empty first page shows the placeholder.
        if (userDto.getData().getDetails().getResult().size() != 0) {
            if (isRefreshing) {
                entryAdapter.setNewData(userDto.getData().getDetails().getResult());
            } else {
                entryAdapter.addData(userDto.getData().getDetails().getResult());
            }
        } else {
            if (isRefreshing) {
                showEmptyEntries();
            }
        }
    }

    /**
     * visLoadNullView makes the shared placeholder visible, and the next two lines give it the
     * empty-list text and image.
     */
    private void showEmptyEntries() {
        visLoadNullView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        tvPlaceholderTip.setText(getString(R.string.mine_tab_54));
        ivPlaceholderImage.setImageResource(R.drawable.icon_money_empty);
    }

    public void refreshEntries() {
        // Offline, no request is sent and pageNo and isRefreshing keep their values; only the
        // refresh spinner is stopped.
        if (CheckNetwork.checkNetwork(getApplicationContext())) {
            isRefreshing = true;
            pageNo = 1;
            (( WalletAction )baseAction ).loadFrozenAmount(pageNo);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public void loadMoreEntries() {
        if (CheckNetwork.checkNetwork(getApplicationContext())) {
            isRefreshing = false;
            // The page is advanced before the request, so after pages 1 and 2 this asks for 3. If
            // that request fails, onError returns pageNo to 2 and the next load-more asks for 3
            // again.
            pageNo++;
            (( WalletAction )baseAction ).loadFrozenAmount(pageNo);
        } else {
            // pageNo is unchanged here because the increment sits inside the network check.
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onError(String message, int code) {
        // Ends the dialog and both refresh indicators as a success does, but leaves the list as it
        // is. A failed load-more steps pageNo back so the same page is asked for again.
        if (!isRefreshing) {
            // A failed refresh needs no rollback, since refreshEntries already set pageNo to 1.
            pageNo--;
        }
        loadDiss();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregisterEventBus in onPause, so the action listens only
        // while the screen is in the foreground.
        if (baseAction != null) {
            (( WalletAction )baseAction).registerEventBus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            (( WalletAction )baseAction).unregisterEventBus();
        }
    }
}
