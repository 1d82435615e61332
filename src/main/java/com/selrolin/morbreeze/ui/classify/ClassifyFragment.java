/*
 * Shows a list of top-level categories next to a three-column grid of the items in the selected
 * category. When the fragment becomes visible and a network check passes, it asks its
 * ClassifyAction for the categories. showClassify marks the selected category and calls
 * loadGoodsByType, whose result comes back through showGoodsByClass, showClassifyEmpty or onError.
 * The static type and selectedIndex hold the selection across fragment instances. The action's
 * subscription is turned on when the fragment is shown or resumed and off when it is hidden or
 * paused.
 */
package com.selrolin.morbreeze.ui.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.ClassifyAction;
import com.selrolin.morbreeze.adapter.ClassifyAdapter;
import com.selrolin.morbreeze.adapter.ClassifyContentAdapter;
import com.selrolin.morbreeze.model.ClassifyDto;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.impl.ClassifyView;
import com.selrolin.morbreeze.ui.main.SearchActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopListActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ClassifyFragment
  extends UserBaseFragment
  implements ClassifyView
{
  // Id of the selected top-level category and its position in the category list
  public static int type = 0;
  /**
   * Both are static, so they outlive this instance; showClassify reads them to restore the
   * highlighted category and reload its items.
   */
  public static int selectedIndex = 0;

  private View rootView;
  private ClassifyAdapter classifyAdapter;
  private ClassifyContentAdapter contentAdapter;

  /**
   * Overwritten with the tapped category's name in the category click handler.
   */
  String name = "\u5c0f\u9c9c\u8c6a\u793c";

  public ClassifyFragment() {}

  @Override
  protected BaseAction createAction()
  {
    // Every later use casts baseAction to ClassifyAction, so an override of newClassifyAction must
    // still return a ClassifyAction.
    return newClassifyAction();
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Kept for the network checks, adapter construction and intents below.
    this.context = getContext();
    this.mActivity = activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.fragment_classify, container, false);
    // The @BindView fields are set from this call onward, so they are only usable after it.
    ButterKnife.bind(this, this.rootView);
    initViews();
    return this.rootView;
  }

  @Override
  protected void onFragmentFirstVisible()
  {
    super.onFragmentFirstVisible();
    L.e("xx", "\u6d88\u606f onFragmentFirstVisible");
    // Loads the categories the first time the fragment is seen.
    requestData();
  }

  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {
    super.onFragmentVisibleChange(isVisible);
    updateStatusBar(isVisible);
    // onError reads this flag to decide whether to show the no-network placeholder.
    this.fragmentVisible = isVisible;
    if (isVisible) {
      // Reloads the categories on every show, and showClassify then reloads the items for the
      // current type.
      requestData();
      L.e("lsh", "jjjjjjjjjjjjjjjjjjjjjjClassifyFragment");
      // Paired with unregister when hidden and with the onPause/onResume pair below.
      if (baseAction != null) {
        ((ClassifyAction)baseAction).subscribe();
      }
    } else {
      if (baseAction != null) {
        ((ClassifyAction)baseAction).unregister();
      }
    }
    L.e("xx", "\u6d88\u606f onFragmentVisibleChange" + isVisible);
  }

  protected void updateStatusBar(boolean isVisible) {
    if (isVisible) {
      ((MainActivity)getActivity()).setStatusBarStyle(true, R.color.white);
    }
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }

  private void requestData() {
    // Without a network connection nothing is requested, so the screen keeps whatever it last
    // showed.
    if (CheckNetwork.checkNetwork2(this.mActivity)) {
      ((ClassifyAction)baseAction).loadFatherClassify();
    }
  }

  /**
   * The result comes back through showGoodsByClass, showClassifyEmpty or onError.
   */
  public void loadGoodsByType(long type)
  {
    ((ClassifyAction)baseAction).loadClassifyList(type);
  }

  protected ClassifyAction newClassifyAction()
  {
    return new ClassifyAction(this, getContext());
  }

  @Override
  protected void initialize()
  {
    initTitleBar();
    init();
    initView();
    loadView();
  }

  @Override
  protected void initTitleBar()
  {
    super.initTitleBar();
  }

  @Override
  protected void initView()
  {
    super.initView();
    this.classifyAdapter = new ClassifyAdapter(this.context);
    // Categories use a vertical single-column list.
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    this.recyclerView.setAdapter(this.classifyAdapter);

    this.contentAdapter = new ClassifyContentAdapter(this.context);
    // Items fill a grid with 3 columns.
    this.recyclerViewGood.setLayoutManager(new GridLayoutManager(this.context, 3));
    this.recyclerViewGood.setItemAnimator(new DefaultItemAnimator());
    this.recyclerViewGood.setHasFixedSize(true);
    this.recyclerViewGood.setAdapter(this.contentAdapter);
  }

  @Override
  protected void loadView()
  {
    super.loadView();

    this.classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With a network connection, a tap highlights the row, stores its id in the static type
        // and loads its items. Without one, the tap only shows a toast and the old selection
        // stays.
        if (CheckNetwork.checkNetwork2(ClassifyFragment.this.getActivity())) {
          ClassifyFragment.this.classifyAdapter.setIndex(position);
          ClassifyDto.DataBean bean = (ClassifyDto.DataBean)ClassifyFragment.this.classifyAdapter.getItem(position);
          ClassifyFragment.type = bean.getId();
          ClassifyFragment.this.loadGoodsByType(ClassifyFragment.type);
          ClassifyFragment.this.name = bean.getName();
          // A full rebind, so the row that was highlighted before is redrawn as well as the new
          // one.
          ClassifyFragment.this.classifyAdapter.notifyDataSetChanged();
          ClassifyFragment.this.classifyTv.setText(bean.getName());
        }
        else {
          ToastUtils.show(R.string.car_tip_12);
        }
      }
    });
    this.contentAdapter.setClickListener(new ClassifyContentAdapter.OnClickListener()
    {
      @Override
      public void onItemClick(GoodByClassDto.DataBean bean, int position) {
        L.e("lgh", "position  =  " + position);
        // The tapped item's id, name and grid position go to ShopListActivity as the extras
        // "type", "name" and "Position".
        if (CheckNetwork.checkNetwork2(ClassifyFragment.this.getActivity())) {
          Intent intent = new Intent(ClassifyFragment.this.context, ShopListActivity.class);
          intent.putExtra("type", bean.getId());
          intent.putExtra("name", bean.getName());

          intent.putExtra("Position", position);
          ClassifyFragment.this.startActivity(intent);
        }
        else {
          // With no network, the flag makes onResume reload the items of the current type.
          ClassifyFragment.this.needReload = true;
          ToastUtils.show(R.string.car_tip_12);
        }
      }
    });
  }

  @OnClick({2131296911, 2131297199})
  void OnClick(View v) {
    // ClassifyFragment_ViewBinding sends clicks on both the reload text and search_ll here.
    switch (v.getId()) {
    case R.id.search_ll:
      if (CheckNetwork.checkNetwork2(getActivity())) {
        jumpActivityNotFinish(this.context, SearchActivity.class);
      }
      else {
        ToastUtils.show(R.string.car_tip_12);
      }
      break;
    case R.id.tv_reload:
      // Retries the items of the current static type.
      loadGoodsByType(type);
      break;
    default:
      break;
    }
  }

  @Override
  public void showGoodsByClass(GoodByClassDto bean)
  {
    loadDiss();
    // Switches to the data view before the data is checked; an empty list then switches it to the
    // empty placeholder.
    visLoadDataView(this.refreshLayoutGood, this.llNonetwork, this.ivPlaceholderImage, this.tvPlaceholderTip, this.llReload);
    try {
      // Cleared so that a later onResume does not reload again.
      this.needReload = false;
      List<GoodByClassDto.DataBean> data = bean.getData();
      if (data.isEmpty()) {
        visLoadNullView(this.refreshLayoutGood, this.llNonetwork, this.ivPlaceholderImage, this.tvPlaceholderTip, this.llReload);
        this.ivPlaceholderImage.setImageResource(R.drawable.img_box_emtpy);
        this.tvPlaceholderTip.setText(ResUtil.getString(R.string.mine_tab_46));
      } else {
        this.contentAdapter.setNewData(data);
      }
    } catch (Exception e) {
      // A null bean or null data ends up here, and the data view stays shown with the old grid
      // contents.
      e.printStackTrace();
    }
  }

  @Override
  public void showClassifyEmpty()
  {
    // Shows the empty-box image and tip instead of the grid.
    visLoadNullView(this.refreshLayoutGood, this.llNonetwork, this.ivPlaceholderImage, this.tvPlaceholderTip, this.llReload);
    this.ivPlaceholderImage.setImageResource(R.drawable.img_box_emtpy);
    this.tvPlaceholderTip.setText(ResUtil.getString(R.string.mine_tab_46));
  }

  @Override
  public void showClassify(ClassifyDto bean)
  {
    // When type is 0, no category has been chosen yet, so the entry at selectedIndex (0 at start)
    // is picked and its id becomes type. For example, with ids [7, 9], type becomes 7.
    if (type == 0) {
      ((ClassifyDto.DataBean)bean.getData().get(selectedIndex)).setIsclick(true);
      this.classifyTv.setText(((ClassifyDto.DataBean)bean.getData().get(selectedIndex)).getName());
      type = ((ClassifyDto.DataBean)bean.getData().get(selectedIndex)).getId();
    }
    else {
      // Otherwise, finds the entry whose id equals type and records its position. If none matches,
      // selectedIndex keeps its old value and no entry is marked.
      for (int i = 0; i < bean.getData().size(); i++) {
        ClassifyDto.DataBean bean1 = (ClassifyDto.DataBean)bean.getData().get(i);
        if (type == bean1.getId()) {
          selectedIndex = i;
          bean1.setIsclick(true);
          this.classifyTv.setText(((ClassifyDto.DataBean)bean.getData().get(i)).getName());
        }
      }
    }
    this.classifyAdapter.setNewData(bean.getData());

    this.classifyAdapter.setIndex(selectedIndex);

    // Loads the items of the category that was selected or restored.
    loadGoodsByType(type);
  }

  @Override
  public void showClassifyError()
  {
    // A failed category load shows the same empty placeholder as an empty result.
    showClassifyEmpty();
  }

  @Override
  public void onError(String message, int code)
  {
    loadDiss();
    this.needReload = false;
    // The no-network placeholder appears only while the fragment is visible and only when the code
    // is not -2; otherwise the error just clears the loading state.
    if (this.fragmentVisible)
      if (code != -2) {
        L.e("lghl", "class  " + message);
        visLoadNoNetworkView(this.refreshLayoutGood, this.llNonetwork, this.ivPlaceholderImage, this.tvPlaceholderTip, this.llReload);
      }
  }

  boolean fragmentVisible = false;

  boolean needReload = false;
  /**
   * Set on the first pause and never cleared here, so every later resume subscribes again, while
   * the first resume leaves that to onFragmentVisibleChange.
   */
  boolean paused = false;

  @Override
  public void onResume()
  {
    super.onResume();
    if ((baseAction != null) && (this.paused)) {
      ((ClassifyAction)baseAction).subscribe();
    }
    // Retries the item load that failed for lack of network when a grid item was tapped.
    if (this.needReload) {
      loadGoodsByType(type);
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    this.paused = true;
    if (baseAction != null) {
      ((ClassifyAction)baseAction).unregister();
    }
  }

  /**
   * Filled in by ClassifyFragment_ViewBinding and set back to null by its unbind.
   */
  @BindView(R.id.classify_tv)
  TextView classifyTv;
  @BindView(R.id.iv_placeholder_image)
  ImageView ivPlaceholderImage;
  @BindView(R.id.ll_nonetwork)
  LinearLayout llNonetwork;
  @BindView(R.id.ll_reload)
  LinearLayout llReload;
  @BindView(R.id.ll_search)
  LinearLayout llSearch;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.recyclerView_good)
  RecyclerView recyclerViewGood;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.refreshLayout_good)
  SmartRefreshLayout refreshLayoutGood;
  @BindView(R.id.rl_root_view)
  RelativeLayout rlRootView;
  @BindView(R.id.tv_placeholder_tip)
  TextView tvPlaceholderTip;
  @BindView(R.id.tv_reload)
  TextView tvReload;
  @BindView(R.id.tv_search)
  TextView tvSearch;
}
