/*
 * Shows a paged voucher list with pull-to-refresh and load-more, plus an entry count read from
 * MySp. initView sets up the list and requests page 1 through the KimsSecuritiesAction cast from
 * baseAction; the action replies with showVoucherList or onError. pageNo, isFirstPage and hasNext
 * are the shared paging state. The request methods set the first two before each call, and the
 * response sets hasNext. Both callbacks read isFirstPage to decide whether to replace or append
 * rows and which refresh indicator to close.
 */
package com.selrolin.morbreeze.ui.mine.securities;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.KimsSecuritiesAction;
import com.selrolin.morbreeze.adapter.KimsSecuritiesAdapter;
import com.selrolin.morbreeze.model.VocherListDto;
import com.selrolin.morbreeze.ui.impl.KimsSecuritiesView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;

public class KimsSecuritiesActivity extends UserBaseActivity implements KimsSecuritiesView{
  @BindView(R.id.top_view)
  View topView;
  @BindView(R.id.f_title_tv)
  TextView fTitleTv;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * 占位图
   */
  @BindView(R.id.iv_placeholder_image)
  ImageView ivPlaceholderImage;
  /**
   * 占位本本
   */
  @BindView(R.id.tv_placeholder_tip)
  TextView tvPlaceholderTip;
  @BindView(R.id.tv_reload)
  TextView tvReload;
  @BindView(R.id.ll_reload)
  LinearLayout llReload;
  /**
   * 根布局
   */
  @BindView(R.id.rl_root_view)
  RelativeLayout rlRootView;
  /**
   * 无网络
   */
  @BindView(R.id.ll_nonetwork)
  LinearLayout llNonetwork;

  @BindView(R.id.entry_count_tv)
  TextView entryCountTv;

  KimsSecuritiesAdapter adapter;

  /**
   * hasNext starts true so load-more is enabled before any response arrives; pageNo is the last
   * page requested, not the last one received.
   */
  boolean hasNext = true;
  boolean isFirstPage = true;
  int pageNo = 1;

  @Override
  protected BaseAction createAction() {
    return createKimsSecuritiesAction();
  }

  @Override
  public int intiLayout() {
    return R.layout.activity_kims_securities;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a weak reference goes into ActivityStack, so the stack alone does not keep this
    // activity from being collected.
    WeakReference<Activity> mainActivityWeakReference = new WeakReference<Activity>(this);
    ActivityStack.getInstance().addActivity(mainActivityWeakReference);
    afterCreate();
  }

  protected KimsSecuritiesAction createKimsSecuritiesAction() {
    return new KimsSecuritiesAction(this);
  }

  @Override
  protected void initTitlebar() {
    super.initTitlebar();
    mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).addTag("EntryActivity").init();
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        KimsSecuritiesActivity.this.finish();
      }
    });
    fTitleTv.setText(getString(R.string.mine_tab_74));
  }

  @Override
  protected void initView() {
    super.initView();
    adapter = new KimsSecuritiesAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    // Concatenating with an empty string passes text, since setText with a bare int would treat
    // the count as a resource id.
    entryCountTv.setText(""+MySp.getEntryCount(this));

    updateLoadMoreState();
    loadView();
    // The dialog opened here is closed by loadDiss in showVoucherList, onError or the offline
    // branch of requestFirstPage.
    loadDialog(getString(R.string.main_loading));
    requestFirstPage();
  }

  @OnClick(R.id.tv_reload)
  void OnClcik(View view) {
    switch (view.getId()) {
      case R.id.tv_reload:
        loadDialog(getString(R.string.main_loading));
        requestFirstPage();
        break;
    }
  }

  /**
   * With no further page, the footer is finished in the no-more-data state so load-more stops;
   * otherwise the flag is cleared so load-more works again, for example after a refresh.
   */
  public void updateLoadMoreState() {
    if (!hasNext) {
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
    // onLoadMore requests the next page, and onRefresh restarts from page 1.
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        requestNextPage();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        requestFirstPage();
      }
    });
  }

  /**
   * Used only when the first page comes back empty; the tip text and icon_egg image are set after
   * the placeholder views are shown.
   */
  private void showNullView() {
    visLoadNullView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
    tvPlaceholderTip.setText(getString(R.string.mine_tab_79));
    ivPlaceholderImage.setImageResource(R.drawable.icon_egg);
  }

  @Override
  public void onError(String msg, int code) {
    loadDiss();
    refreshLayout.finishRefresh();//结束刷新
    refreshLayout.finishLoadMore();
    // The no-more-data flag is cleared after any failure, whatever hasNext holds.
    refreshLayout.resetNoMoreData();
    // A failed next page undoes the increment so the next load-more asks for the same page: pageNo
    // 3 fails, falls back to 2, and the following pull requests 3 again. A failed first page
    // leaves pageNo at 1.
    if (!isFirstPage) {
      pageNo--;
    }
    showToast(msg);
  }

  public void requestFirstPage() {
    if (CheckNetwork.checkNetwork2(this)) {
      pageNo = 1;
      isFirstPage = true;
      ((KimsSecuritiesAction) baseAction).loadVoucherDetail(pageNo);
    } else {
      // Offline, the dialog from initView or the reload click is closed and the no-network views
      // replace the list; pageNo and isFirstPage keep their values.
      loadDiss();
      visLoadNoNetworkView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
    }
  }

  public void requestNextPage() {
    if (CheckNetwork.checkNetwork2(this)) {
      // pageNo rises before the request and is lowered in onError if it fails; offline it is not
      // raised, so there is nothing to undo.
      pageNo++;
      isFirstPage = false;
      ((KimsSecuritiesAction) baseAction).loadVoucherDetail(pageNo);
    } else {
      refreshLayout.finishLoadMore();
    }
  }

  @Override
  public void showVoucherList(VocherListDto data) {
    loadDiss();
    // hasNext is taken from every response, first page or not, before any indicator is touched.
    hasNext = data.getData().isIsHasNext();
    updateLoadMoreState();
    if (isFirstPage) {
      refreshLayout.finishRefresh();
      // A non-empty first page replaces all rows, which drops earlier pages after a refresh; an
      // empty one shows the placeholder and leaves the adapter's rows as they were.
      if (data.getData().getResult().size() != 0) {
        adapter.setNewData(data.getData().getResult());
      } else {
        showNullView();
      }
    } else {
      // When hasNext is false, updateLoadMoreState has already finished the footer in the
      // no-more-data state, so finishLoadMore is only called while more pages remain.
      if (hasNext) {
        refreshLayout.finishLoadMore();
      }
      // An empty later page appends nothing.
      if (data.getData().getResult().size() != 0) {
        adapter.addData(data.getData().getResult());
      }
    }
  }

  @Override
  protected void onResume() {
    // Event bus registration lasts only while the screen is in the foreground and is undone in
    // onPause.
    super.onResume();
    ((KimsSecuritiesAction) baseAction).registerEventBus();
  }

  @Override
  protected void onPause() {
    super.onPause();
    ((KimsSecuritiesAction) baseAction).unregisterEventBus();
  }
}
