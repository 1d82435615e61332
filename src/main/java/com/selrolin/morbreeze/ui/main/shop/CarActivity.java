/*
 * Shows the shopping cart: a list of items with per-item check boxes, a pay bar with the checked
 * total and count, and an edit mode that swaps the pay bar for a delete bar. On each resume the
 * CarAction event bus is registered and the cart is requested; onPause unregisters the bus.
 * CarAction answers through the CarView callbacks, where showCarInfo carries checks over, hands
 * the list to CarAdapter and redraws the bars. Adapter callbacks and the bottom controls change
 * checks or quantities and send updates or deletes through the action. The results from
 * showCarAdded, showCarMessage, showCarRemoved and showCarError all reload the cart. The fields
 * isEditMode and isAllSelected hold the state that refreshEditMode, setItemChecked and
 * setAllChecked redraw.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.CarAction;
import com.selrolin.morbreeze.model.CarInfoDto;
import com.selrolin.morbreeze.ui.car.adapter.CarAdapter;
import com.selrolin.morbreeze.ui.impl.CarView;
import com.selrolin.morbreeze.ui.mine.order.OrderConfirmActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.cusview.BabushkaText;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class CarActivity extends UserBaseActivity implements View.OnClickListener,CarView {

    int pageNo = 1;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.f_tv_right)
    TextView fTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.checkgroup_delete_iv)
    CheckBox checkgroupDeleteIv;
    @BindView(R.id.shop_delete_tv)
    TextView shopDeleteTv;
    @BindView(R.id.delete_ll)
    RelativeLayout deleteLl;
    @BindView(R.id.root_car_rl)
    RelativeLayout rootCarRl;
    @BindView(R.id.checkgroup_iv)
    ImageView checkgroupIv;
    @BindView(R.id.checkgroup_ll)
    LinearLayout checkgroupLl;
    @BindView(R.id.store_tv)
    TextView storeTv;
    @BindView(R.id.store_pay_tv)
    BabushkaText storePayTv;
    @BindView(R.id.item_pay_ll)
    LinearLayout itemPayLl;

    boolean refreshPending = true;
    boolean isEditMode = false;
    boolean isAllSelected = false;
    /**
     * number holds the quantity from the last count or SKU callback. position holds the row from
     * onCountChanged, which showCarInfo redraws before it resets both fields to 0.
     */
    private int number = 0;
    private int position = 0;
    /**
     * Height in pixels of the window area below the visible frame at the last layout change; a
     * value above 0 means the keyboard was showing.
     */
    private int lastKeyboardHeight = 0;
    /**
     * True only while setItemChecked sets the delete check box from code.
     */
    private boolean syncingDeleteCheck = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is pushed onto the shared ActivityStack through a weak reference, so the
        // stack alone does not keep it alive.
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<Activity>(CarActivity.this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
        // loadView calls adapter.setListener, so the adapter from initView must already exist when
        // it runs.
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Configures the inherited immersion bar with top_view as its title bar and a dark status
        // bar font, under a tag.
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true).addTag("LibCarMainActivity").init();
    }


    @Override
    public void onResume() {
        super.onResume();
        L.e("lsh","jjjjjjjjjjjjjjjjjjjjjjCarFragment");
        // The bus is registered on every resume and unregistered in onPause, so it only delivers
        // while the screen is in front. The cart is requested on every resume, including the
        // first.
        if (baseAction != null)
            ((CarAction) baseAction).registerEventBus();

        loadCartData();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null)
            ((CarAction) baseAction).unregisterEventBus();
    }

    @Override
    protected void initView() {
        super.initView();
        checkgroupLl.setOnClickListener(this);
        storePayTv.setOnClickListener(this);
        shopDeleteTv.setOnClickListener(this);

        // Load-more is marked as exhausted from the start, because the cart arrives in one
        // request; showCarInfo does this again after each load.
        refreshLayout.finishLoadMoreWithNoMoreData();
        adapter = new CarAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Draws the bars for the starting isEditMode of false while the list is still empty.
        refreshEditMode();
    }

    /**
     * Created in initView; loadView, updatePayInfo and every adapter callback read it.
     */
    CarAdapter adapter;

    @Override
    protected void loadView() {
        super.loadView();
        rootCarRl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect(); //存放当前界面可视区域大小
                // r receives the part of the window that system windows such as the soft keyboard
                // leave uncovered.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Example: a 1920 px root with the keyboard open gives r.bottom near 1200, so 720
                // is stored. When the keyboard closes, r.bottom returns to 1920, the difference is
                // 0, and the branch below runs with lastKeyboardHeight still at 720.
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                if ((screenHeight - r.bottom) <= 0) { //设置这个高度值判断是键盘是否显示的
                    if (lastKeyboardHeight > 0) { //上次是显示，这次是隐藏
                        //隐藏键盘
                        try {
                            // When the keyboard closes, the row at index getCount() is flagged for
                            // update and redrawn. Any exception from the lookup is printed, and
                            // the redraw still runs.
                            adapter.getData().get(adapter.getCount()).setUpdate(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyItemChanged(adapter.getCount());

                    }
                }
                // Stored on every layout change, so only a change from shown to hidden triggers
                // the update.
                lastKeyboardHeight = screenHeight - r.bottom;
            }
        });
//      底部加载刷新下拉
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
//                不加载更多
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshPending = true;
                loadCartData();
            }
        });

        adapter.setListener(new CarAdapter.CarListener() {

            @Override
            public void onItemChecked(CarInfoDto.DataBean dataBean, int position, boolean isChecked) {
                setItemChecked(dataBean, position, isChecked);
            }

            @Override
            public void onCountChanged(int num, int shopId, int position) {
                L.e("xx", "num " + num + "  shopId " + shopId);

                // Changes that arrive during a scroll or a layout pass are dropped, since
                // notifying a RecyclerView while it computes a layout throws. The same guard is
                // used by the other callbacks that touch the list.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()) {
                    return;
                }
                number = num;
                CarActivity.this.position = position;
                // A quantity of 0 is recorded but sends no update and leaves the pay bar
                // unchanged.
                if (number != 0) {
                    updateShopQuantity(shopId, num);
                    hideInput();
                    updatePayInfo();
                }
            }

            @Override
            public void onSkuSubmitted(int cartId, int sid, int num, int position) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()) {
                    return;
                }
                number = num;
                if (number != 0) {
                    // Unlike onCountChanged, this neither stores position nor redraws the pay bar.
                    updateItemQuantity(cartId, num, sid);
                }
            }

            @Override
            public void onItemClicked(int id) {
                // The item's id is passed to the detail screen under the extra key id.
                Intent intent = new Intent(getApplicationContext(), ShopDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onSelectionCleared() {
                updatePayInfo();
            }
        });

        checkgroupDeleteIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()) {
                    return;
                }
                if (syncingDeleteCheck) {
                    return;
                }
                L.e("xx", "点击" + isChecked);
                // Applies the box's state to every item when the user ticks it; states set by
                // setItemChecked from code are skipped.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setCheck(isChecked);
                }
                // The whole list is rebound, but the pay bar and checkgroupIv are left as they
                // were.
                adapter.notifyDataSetChanged();
            }
        });


    }

    public void updateItemQuantity(int id, int quantity, int sid) {
        // The request is sent only when CheckNetwork.checkNetwork2 returns true; otherwise the
        // method does nothing.
        if (CheckNetwork.checkNetwork2(this))
            ((CarAction) baseAction).updateSku(id, quantity, sid);
    }

    public void updateShopQuantity(int id, int quantity) {
        if (CheckNetwork.checkNetwork2(this))
            ((CarAction) baseAction).updateQuantity(id, quantity);
    }

    private void setItemChecked(CarInfoDto.DataBean dataBean, int position, boolean isChildChecked) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()) {
            return;
        }
        // The bean is updated first, so getCheckedCount and the pay totals below already include
        // it.
        dataBean.setCheck(isChildChecked);
        adapter.notifyItemChanged(position);
        updatePayInfo();
        // Example: 3 items with 2 checked gives 2 == 3, which is false, so the unselected icon is
        // shown and the delete box is cleared.
        isAllSelected = adapter.getCheckedCount() == adapter.getData().size();
        L.e("isAllselect", "isAllselect  = " + isAllSelected);
        checkgroupIv.setImageResource(isAllSelected == true ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
        // The flag keeps the listener above from applying this state to every item.
        syncingDeleteCheck = true;
        checkgroupDeleteIv.setChecked(isAllSelected);
        syncingDeleteCheck = false;
    }

    private void refreshEditMode() {
        L.e("xx", "点击编辑" + isEditMode);
        itemPayLl.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        deleteLl.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        L.e("xx", "点击编辑" + isEditMode);
        // The check count is taken from the beans themselves. An empty list gives 0 == 0, so
        // isAllSelected becomes true.
        List<CarInfoDto.DataBean> beans = adapter.getData();
        int num = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isCheck()) {
                num++;
            }
        }
        L.e("isAllselect", "num  = " + num);
        L.e("isAllselect", "beans.size()  = " + beans.size());
        isAllSelected = (num == beans.size() ? true : false);
        fTvRight.setText(isEditMode ? getResources().getString(R.string.shop_car_finish) : getResources().getString(R.string.shop_car_edit));
        // The adapter gets the mode before the full rebind, so every row is drawn for it.
        adapter.setEditMode(isEditMode);
        checkgroupIv.setImageResource(isAllSelected == true ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
        adapter.notifyDataSetChanged();
        updatePayInfo();
    }

    //    更新页面上的底部信息
    private void updatePayInfo() {
        if (adapter != null) {
            // The total is the adapter's sum over checked items, formatted by PriceUtils.
            storeTv.setText(getString(R.string.shop_car_total) + PriceUtils.formatPrice(adapter.getCheckedTotalPrice()));
            L.e("xx", "结算选择的 个数" + adapter.getCheckedCount());
            // reset removes the pieces from the previous call so the label is rebuilt rather than
            // extended. For example, 2 checked items show the pay text followed by （2）.
            storePayTv.reset();
            storePayTv.addPiece(new BabushkaText.Piece.Builder(getResources().getString(R.string.shop_car_pay))
                    .textColor(ResUtil.getColor(R.color.white))
                    .build());
            storePayTv.addPiece(new BabushkaText.Piece.Builder("（" + adapter.getCheckedCount() + "）")
                    .textColor(ResUtil.getColor(R.color.white))
                    .build());
            storePayTv.display();
        }


    }

    @OnClick({R.id.checkgroup_ll, R.id.shop_delete_tv, R.id.store_pay_tv, R.id.f_tv_right, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.f_tv_right:
                // Edit toggles the mode and redraws both bars and every row.
                isEditMode = !isEditMode;
                refreshEditMode();
                break;
            case R.id.checkgroup_ll:
                // The flag is flipped before setAllChecked, which flips it back if the list is
                // busy.
                isAllSelected = !isAllSelected;
                setAllChecked();
                break;
            case R.id.shop_delete_tv:
                // Delete needs at least one entry in getCheckedSubmitList, the same list that
                // deleteSelected later sends.
                if (adapter.getCheckedSubmitList().size() == 0) {
                    showToast(ResUtil.getString(R.string.car_tip_3));

                } else {
                    //        底部确认提示dialog
                    showDeleteDialog();
                }


                break;
            case R.id.store_pay_tv:
                //        提交到下一个界面
                L.e("xx", "点击");

                // When hasCheckedValidItem returns true, a toast is shown and the order screen is
                // not opened.
                if (adapter.hasCheckedValidItem()) {
                    showToast(ResUtil.getString(R.string.car_tip_21));
                    return;
                }
                if (adapter.getCheckedOrderList().size() == 0) {
                    showToast(ResUtil.getString(R.string.car_tip_4));
                } else {
                    L.e("buy", "提交的内容 " + adapter.getConfirmOrder());
                    // The order screen opens only when IsFastClick.isFastClick returns true.
                    if (IsFastClick.isFastClick()) {
                        Intent it = new Intent(context, OrderConfirmActivity.class);
                        // The cast needs the returned list's class to implement Serializable, or
                        // it throws ClassCastException; the extra type is set to 3.
                        it.putExtra("orderInfo", (Serializable) adapter.getCheckedOrderList());
                        it.putExtra("type", 3);
                        startActivity(it);
                    }
                }


                break;
        }
    }

    private void setAllChecked() {
        // Unlike the other guarded paths, isAllSelected has already been flipped when this returns
        // early, so it is flipped back to keep the field and the items in step.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()) {
            isAllSelected = !isAllSelected;
            return;
        }
        // Every item takes the new isAllSelected, and then the icon, the rows and the pay bar are
        // redrawn. The delete check box is not changed here.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setCheck(isAllSelected);
        }
        checkgroupIv.setImageResource(isAllSelected == true ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
        adapter.notifyDataSetChanged();
        updatePayInfo();

    }

    //    底部确认提示dialog
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        // Touching outside the dialog or pressing Cancel dismisses it without deleting. Confirm
        // sends the delete and then dismisses.
        dialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delete, null);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);// 关联布局

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With center gravity, y is an offset from the center, so the dialog sits 20 px lower.
        lp.y = 20;   // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 删除选中商品调用接口
     */
    private void deleteSelected() {
        // Sends the same checked list that onClick required to be non-empty; a removal reported
        // through showCarRemoved reloads the cart.
        if (CheckNetwork.checkNetwork2(this))
            ((CarAction) baseAction).deleteCartItems(adapter.getCheckedSubmitList());
    }

    @Override
    public void showCarInfo(CarInfoDto bean) {
        // Each load result, empty or not, dismisses the loading dialog and ends the
        // pull-to-refresh animation.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
        if (bean.getData().size() != 0) {
            fTvRight.setVisibility(View.VISIBLE);
            itemPayLl.setVisibility(View.VISIBLE);
            visLoadDataView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
            // The row from the last quantity change is redrawn against the old list, and then
            // position and number return to 0.
            adapter.notifyItemChanged(position);
            position = 0;
            number = 0;
            // Any incoming item whose id is already in the current list keeps its check, so the
            // selection survives a reload. The cost grows with old count times new count.
            for (int i = 0; i < adapter.getData().size(); i++) {
                CarInfoDto.DataBean dataBean = adapter.getData().get(i);
                for (int j = 0; j < bean.getData().size(); j++) {
                    CarInfoDto.DataBean dataBean1 = bean.getData().get(j);
                    // Example: an old item with id 7 that is checked gives the new item with id 7
                    // a check. New ids missing from the old list keep the check the response set.
                    if (dataBean.getId() == dataBean1.getId()) {
                        dataBean1.setCheck(dataBean.isCheck());
                    }
                }
            }

            // After the swap, refreshEditMode recounts the checks and redraws both bars for the
            // new list.
            adapter.updateData(bean.getData());
            //        编辑模式刷新
            refreshEditMode();
        } else {
            // On an empty result the adapter is cleared, the delete bar is hidden and the
            // placeholder is shown.
            adapter.updateData(bean.getData());
            deleteLl.setVisibility(View.GONE);
            showEmptyView();
        }
    }

    public void loadCartData() {
        if (CheckNetwork.checkNetwork2(this))
            ((CarAction) baseAction).loadCart();
    }

    @Override
    public void showCarAdded() {
        showToast(R.string.car_tip_15);
        // isEditMode is flipped, used for the bar visibility, then flipped back, so it ends
        // unchanged; refreshEditMode then sets both bars again from that value.
        isEditMode = !isEditMode;
        itemPayLl.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        deleteLl.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        isEditMode = !isEditMode;
        refreshEditMode();
        updatePayInfo();
        // A loading dialog is shown before the reload; showCarInfo and onError both dismiss it
        // through loadDiss.
        loadDialog(ResUtil.getString(R.string.main_process));
        loadCartData();
    }

    @Override
    public void showCarMessage(String msg) {
        showToast(msg);
        // Here the flip is kept, so a message result toggles edit mode before the reload.
        isEditMode = !isEditMode;
        refreshEditMode();
        loadDialog(ResUtil.getString(R.string.main_process));
        loadCartData();
    }

    @Override
    public void showCarRemoved() {
        loadCartData();
    }

    @Override
    public void showCarError(String msg) {
        // After the toast the cart is reloaded, the same as after a removal.
        showToast(msg);
        loadCartData();
    }


    @Override
    public void onError(String message, int code) {
        // Dismisses the loading dialog but leaves the refresh animation and the list as they are.
        loadDiss();
        showToast(message);
    }


    private void showEmptyView() {
        // The edit button and the pay bar are hidden, because there is nothing to select or pay
        // for.
        fTvRight.setVisibility(View.GONE);
        itemPayLl.setVisibility(View.GONE);
        visLoadNullView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        ivPlaceholderImage.setImageResource(R.drawable.icon_shopping_cart_empty);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.car_tip_16));
    }

    /**
     * afterCreate calls this once, so the screen holds one CarAction.
     */
    @Override
    protected CarAction createAction() {
        return new CarAction(this);
    }
}
