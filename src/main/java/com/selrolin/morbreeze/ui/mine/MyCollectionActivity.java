/*
 * Shows the user's collected products in a paged list with a swipe-to-delete action on each row,
 * plus an edit mode that swaps in a checkbox list for batch deletion. Requests go through the
 * CollectionAction returned by createAction, and results come back through the CollectionView
 * callbacks. The shared fields pageNo and refreshing decide whether a returned page replaces or
 * extends both adapters, and which page to roll back to on failure. The action's subscription
 * follows the resume and pause cycle, guarded by the subscribed flag.
 */
package com.selrolin.morbreeze.ui.mine;

import android.content.Intent;
import android.graphics.Color;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.CollectionAction;
import com.selrolin.morbreeze.adapter.MyCollectionAdapter;
import com.selrolin.morbreeze.adapter.MyCollectionDeleteAdapter;
import com.selrolin.morbreeze.model.CollectionDeleteDto;
import com.selrolin.morbreeze.model.CollectionDto;
import com.selrolin.morbreeze.ui.impl.CollectionView;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.util.Util;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends UserBaseActivity implements CollectionView {
  /**
   * Toggle that switches edit mode on and off; setEditMode sets its text.
   */
  @BindView(R.id.f_tv_right)
  TextView f_tv_right;
  @BindView(R.id.f_title_tv)
  TextView f_title_tv;
  @BindView(R.id.rv_my_collection)
  SwipeMenuRecyclerView rv_my_collection;
  @BindView(R.id.rv_my_collection_delete)
  RecyclerView myCollectionDelete;
  @BindView(R.id.checkgroup_delete_iv)
  ImageView deleteIv;
  @BindView(R.id.ll_delete)
  LinearLayout deleteLl;
  @BindView(R.id.tv_delete)
  TextView deleteTv;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.top_view)
  View topView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.iv_placeholder_image)
  ImageView ivPlaceholderImage;
  @BindView(R.id.tv_placeholder_tip)
  TextView tvPlaceholderTip;
  @BindView(R.id.ll_reload)
  LinearLayout llReload;
  @BindView(R.id.ll_nonetwork)
  LinearLayout ll_nonetwork;

  @BindView(R.id.rl_root_view)
  RelativeLayout rlRootView;
  /**
   * 1-based number of the page most recently requested. Load-more increments it before requesting,
   * and showCollectionError decrements it if that request fails.
   */
  private int pageNo = 1;
  /**
   * True when the pending request is for page 1 and its result must replace the list; false when
   * it must be appended.
   */
  private boolean refreshing = true;
  /**
   * True while onResume's subscription is active.
   */
  private boolean subscribed;

  /**
   * Every call site casts baseAction to CollectionAction, so an override of createCollectionAction
   * must still return a CollectionAction.
   */
  @Override
  protected BaseAction createAction() {
    return createCollectionAction();
  }

  protected CollectionAction createCollectionAction() {
    return new CollectionAction(this);
  }

  @Override
  public int intiLayout() {
    return R.layout.activity_my_collection;
  }

  MyCollectionAdapter collectionAdapter;
  MyCollectionDeleteAdapter deleteAdapter;
  /**
   * Product ids chosen for batch deletion; it is replaced by the adapter's list on each checkbox
   * change, or rebuilt when select-all is toggled.
   */
  List<CollectionDeleteDto> selectedDeleteDtos = new ArrayList<>();
  boolean allChecked = false;
  /**
   * Starts true, but init immediately calls setEditMode(false), so the screen opens in browsing
   * mode.
   */
  boolean editMode = true;

  /**
   * loadView registers a listener on deleteAdapter, which init creates, so init must already have
   * run when loadView is called here.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    afterCreate();
    loadView();
  }

  @Override
  protected void initTitlebar() {
    super.initTitlebar();
    mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("MyCollectionActivity").init();
    f_title_tv.setText(ResUtil.getString(R.string.mine_tab_15));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  @Override
  protected void init() {
    super.init();
    setEditMode(false);
    collectionAdapter = new MyCollectionAdapter(context);
    rv_my_collection.setLayoutManager(new LinearLayoutManager(this));
    deleteAdapter = new MyCollectionDeleteAdapter(this);
    myCollectionDelete.setLayoutManager(new LinearLayoutManager(this));
    myCollectionDelete.setAdapter(deleteAdapter);
    initSwipeMenu();
    rv_my_collection.setAdapter(collectionAdapter);

    // The first page is requested with a loading dialog; each result or error callback below
    // dismisses it with loadDiss.
    loadDialog(ResUtil.getString(R.string.main_process));
    ((CollectionAction) baseAction).loadCollectionList(pageNo);

    collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes collectionAdapter's data, which holds the rows shown in the
        // swipe list.
        openProductDetail(collectionAdapter.getData().get(position).getProductId());
      }
    });
  }

  /**
   * In edit mode the delete panel is shown and the swipe list is hidden; outside it, the reverse.
   * The button text names the action that leaves the current mode.
   */
  private void setEditMode(boolean b) {
    editMode = b;
    f_tv_right.setText(ResUtil.getString(editMode ? R.string.shop_car_finish : R.string.shop_car_edit));
    deleteLl.setVisibility(editMode ? View.VISIBLE : View.GONE);
    rv_my_collection.setVisibility(editMode ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void loadView() {
    super.loadView();

    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshing = false;
        // Increments before requesting: for example, with pageNo at 2 this asks for page 3, and a
        // failure sets it back to 2 so the next load-more asks for 3 again.
        pageNo++;
        ((CollectionAction) baseAction).loadCollectionList(pageNo);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always restarts from page 1 and sets refreshing, so the result
        // replaces both lists.
        pageNo = 1;
        refreshing = true;
        ((CollectionAction) baseAction).loadCollectionList(pageNo);
      }
    });

    deleteAdapter.setCollectionDeleteClickListener(new MyCollectionDeleteAdapter.CollectionDeleteClickListener() {
      @Override
      public void onCheckedChanged(List<CollectionDeleteDto> deleteDtos) {
        selectedDeleteDtos = deleteDtos;
        // Compares counts: for example, 3 selected out of 3 rows sets it to true. An empty list
        // with nothing selected also gives 0 == 0, so the icon shows as checked.
        allChecked = selectedDeleteDtos.size() == deleteAdapter.getData().size();
        deleteIv.setImageResource(allChecked ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
      }

      @Override
      public void onItemClick(int goodsId) {
        openProductDetail(goodsId);
      }
    });
  }

  @OnClick({R.id.checkgroup_delete_iv, R.id.tv_delete, R.id.f_tv_right})
  public void OnCilck(View view) {
    switch (view.getId()) {
      case R.id.checkgroup_delete_iv:
        L.e("LGH", "isCheckAll  = " + allChecked);
        allChecked = !allChecked;
        // The selection is rebuilt from scratch: when select-all turns on, every row's product id
        // is added; when it turns off, the list stays empty.
        selectedDeleteDtos = new ArrayList<>();
        for (int i = 0; i < deleteAdapter.getData().size(); i++) {
          deleteAdapter.getData().get(i).setCheck(allChecked);
          if (allChecked) {
            selectedDeleteDtos.add(new CollectionDeleteDto(deleteAdapter.getData().get(i).getProductId()));
          }
        }

        // Redraws every row so each checkbox matches the flag just written into its data item.
        deleteAdapter.notifyDataSetChanged();

        deleteIv.setImageResource(allChecked ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);

        break;
      case R.id.tv_delete:
        // Sends the current selection only if the network check passes; otherwise nothing happens
        // and no dialog is shown.
        if (CheckNetwork.checkNetwork2(this)) {
          loadDialog(ResUtil.getString(R.string.main_process));
          ((CollectionAction) baseAction).deleteCollections(selectedDeleteDtos);
        }
        break;

      case R.id.f_tv_right:
        setEditMode(!editMode);
        break;
    }
  }

  private void initSwipeMenu() {
    // 设置创建器。
    rv_my_collection.setSwipeMenuCreator(swipeMenuCreator);
    // 设置监听器。
    rv_my_collection.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
  }

  /**
   * 侧滑删除
   */
  private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
      // A height of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the button fills the row height,
      // and its width is 65dp converted to pixels.
      SwipeMenuItem deleteItem = new SwipeMenuItem(context)
              .setBackground(ResUtil.getDrawable(R.drawable.shape_delete_btn_bg))
              .setText("删除")
              .setTextColor(Color.WHITE)
              .setTextSize(15)
              .setWidth(Util.dip2px(context, 65))
              .setHeight(-1);
      swipeRightMenu.addMenuItem(deleteItem);
    }
  };

  private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
      loadDialog(ResUtil.getString(R.string.main_process));
      ((CollectionAction) baseAction).deleteCollection(collectionAdapter.getData().get(menuBridge.getPosition()).getProductId());
      // The menu closes at once, while the deletion request is still pending.
      menuBridge.closeMenu();
    }
  };

  protected void openProductDetail(int id) {
    // Opens the detail screen, passing the product id as an int extra under the key "id".
    Intent intent = new Intent(this, ShopDetailActivity.class);
    intent.putExtra("id", id);
    startActivity(intent);
  }

  @Override
  public void showCollectionEmpty() {
    loadDiss();
    // reload from the first page, replacing the current list
    pageNo = 1;
    // Marks the request as a refresh, so showCollection replaces both lists instead of appending.
    refreshing = true;
    ((CollectionAction) baseAction).loadCollectionList(1);
  }

  @Override
  public void showCollection(CollectionDto collectionDto) {
    loadDiss();
    try {
      CollectionDto.DataBean dataBean = collectionDto.getData();
      List<CollectionDto.DataBean.ResultBean> resultBeans = dataBean.getResult();
      // On refresh, both adapters are given the same returned list. On load-more, deleteAdapter is
      // given collectionAdapter's full combined data, so both lists show the same rows.
      if (refreshing) {
        collectionAdapter.setNewData(resultBeans);
        deleteAdapter.setNewData(resultBeans);
        refreshLayout.finishRefresh();
      } else {
        collectionAdapter.addData(resultBeans);
        deleteAdapter.setNewData(collectionAdapter.getData());
        refreshLayout.finishLoadMore();
      }
      // When the server reports no next page, further load-more is turned off until the next
      // refresh resets it.
      if (!dataBean.isIsHasNext()) {
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.finishLoadMore();
      }

      // An empty first page shows the placeholder and leaves edit mode; an empty later page keeps
      // the list.
      if (refreshing && resultBeans.isEmpty()) {
        showEmptyView();
        setEditMode(false);
      }
    } catch (Exception e) {
      // Any exception while reading the result, such as a null data object, is only printed; the
      // dialog was already dismissed before the try.
      e.printStackTrace();
    }
  }

  private void showEmptyView() {
    visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
    ivPlaceholderImage.setImageResource(R.drawable.img_box_emtpy);
    tvPlaceholderTip.setText(ResUtil.getString(R.string.main_shop_tip_1));
  }

  @Override
  public void showCollectionError(String msg, int errorCode) {
    // A failed load-more rolls pageNo back so the same page is requested next time; a failed
    // refresh keeps pageNo at 1.
    loadDiss();
    refreshLayout.finishLoadMore();
    if (!refreshing) {
      pageNo--;
    }
    showToast(msg);
  }

  @Override
  public void onError(String msg, int errorCode) {
    // Unlike showCollectionError, this does not adjust pageNo or finish the refresh layout; it
    // only dismisses the dialog and shows the message.
    loadDiss();
    showToast(msg);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Unsubscribes whatever onResume subscribed, which it does only when the network check passes.
    if (subscribed) {
      subscribed = false;
      ((CollectionAction) baseAction).unsubscribe();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Subscribes only when the network check passes, and records that in subscribed so onPause
    // unsubscribes only what was subscribed.
    if (CheckNetwork.checkNetwork(this)) {
      ((CollectionAction) baseAction).subscribe();
      subscribed = true;
    }
  }
}
