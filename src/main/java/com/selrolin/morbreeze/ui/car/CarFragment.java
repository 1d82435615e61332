/*
 * Shows the signed-in user's shopping cart in a RecyclerView and lets the user check items, change
 * quantity or spec, delete the checked items and move on to order confirmation. Requests go
 * through the CarAction held in baseAction, and results come back through the CarView callbacks.
 * showCarInfo carries earlier check states over into each fresh list before handing it to
 * CarAdapter. The fields editMode, allChecked, number and position carry state between the adapter
 * listener, the bottom bars and those callbacks. Network requests run only when
 * CheckNetwork.checkNetwork2 passes, and event-bus registration follows onResume/onPause and
 * fragment visibility.
 */
package com.selrolin.morbreeze.ui.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.CarAction;
import com.selrolin.morbreeze.model.CarInfoDto;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.car.adapter.CarAdapter;
import com.selrolin.morbreeze.ui.impl.CarView;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderConfirmActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.cusview.BabushkaText;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the click listener for the bottom bar and the title button, and as the CarView that
 * CarAction reports results to.
 */
public class CarFragment extends UserBaseFragment implements View.OnClickListener, CarView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.root_car_rl)
    RelativeLayout rootCarRl;

    @BindView(R.id.ll_no_login)
    LinearLayout noLoginLL;

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.f_tv_right)
    TextView fTvRight;

    @BindView(R.id.checkgroup_ll)
    LinearLayout checkgroupLl;

    @BindView(R.id.checkgroup_iv)
    ImageView checkgroupIv;

    /**
     * Select-all box. A real checked change sets every item's check state, and syncingCheckAll
     * suppresses that while the code itself syncs the box.
     */
    @BindView(R.id.checkgroup_delete_iv)
    CheckBox checkgroupDeleteIv;

    @BindView(R.id.store_tv)
    TextView storeTv;

    /**
     * Pay button whose text updateSettlement rebuilds with the count of checked items.
     */
    @BindView(R.id.store_pay_tv)
    BabushkaText storePayTv;

    /**
     * Delete bar, shown only in edit mode. itemPayLl is its opposite and is toggled along with it.
     */
    @BindView(R.id.delete_ll)
    RelativeLayout deleteLl;

    @BindView(R.id.shop_delete_tv)
    TextView shopDeleteTv;

    @BindView(R.id.item_pay_ll)
    LinearLayout itemPayLl;

    @BindView(R.id.ll_nonetwork)
    LinearLayout llNonetwork;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;

    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.tv_reload)
    TextView tvReload;

    private View rootView;

    CarAdapter carAdapter;
    int pageNo = 1;

    /**
     * Set when order confirmation is opened, so the next onResume reloads the cart once and then
     * clears the flag.
     */
    boolean returnFromOrder = false;
    boolean editMode = false;
    /**
     * True when every item is checked. handleItemChecked and toggleEditMode recompute it, and the
     * select-all row flips it.
     */
    boolean allChecked = false;
    /**
     * True only while handleItemChecked pushes allChecked into checkgroupDeleteIv.
     */
    boolean syncingCheckAll = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // context and mActivity are kept for later calls. Several methods cast mActivity to
        // MainActivity, so the host must be that activity.
        context = this.getContext();
        mActivity =activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car, container, false);
        // The views are bound before initViews runs so that the annotated fields are already set.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx", "消息 onFragmentFirstVisible");
    }

    /**
     * Mirrors the last visibility that onFragmentVisibleChange reported.
     */
    boolean currentlyVisible = false;
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The status bar style and keyboard hiding apply on both show and hide. Only on becoming
        // visible are the login views refreshed; if the user is logged in, the event bus is
        // registered and the cart reloaded.
        super.onFragmentVisibleChange(isVisible);
        L.e("CarFragment", "消息 onFragmentVisibleChange" + isVisible);
        ((MainActivity)getActivity()).setStatusBarStyle(true, R.color.white);
        hideInput();
        currentlyVisible = isVisible;

        if (isVisible) {
            L.e("CarFragment", "消息 onFragmentVisibleChange" + isVisible);
            updateLoginViews(MySp.isLogin(context));
            if (MySp.isLogin(context)) {
                if (baseAction != null){
                    ((CarAction)baseAction).registerEventBus();
                }
                loadCarData();
            }
        }
    }

    private void updateLoginViews(boolean isLogin) {
        // Example: logged in and not editing gives a visible pay bar and a hidden delete bar.
        // Logged out hides the right button and both bars and resets the tab badge to 0.
        noLoginLL.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        fTvRight.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        itemPayLl.setVisibility(isLogin && !editMode ? View.VISIBLE : View.GONE);
        deleteLl.setVisibility(isLogin && editMode ? View.VISIBLE : View.GONE);
        if (!isLogin) {
            ((MainActivity) mActivity).updateCarNum(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected CarAction createAction() {
        return new CarAction(this, getContext());

    }

    @Override
    protected void initialize() {
        // initView must run before loadView, because loadView attaches listeners to the carAdapter
        // that initView creates.
        initTitleBar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void onResume() {
        // Registration happens on every resume and pairs with unregisterEventBus in onPause. A
        // pending return from an order triggers a single reload.
        super.onResume();
        L.e("lsh", "jjjjjjjjjjjjjjjjjjjjjjCarFragment");
        updateLoginViews(MySp.isLogin(context));
        if (baseAction != null){
            ((CarAction)baseAction).registerEventBus();
        }
        if (returnFromOrder) {
            L.e("CarFragment", "消息 onFragmentVisibleChange");
            returnFromOrder = false;
            loadCarData();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null){
            ((CarAction)baseAction).unregisterEventBus();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        checkgroupLl.setOnClickListener(this);
        storePayTv.setOnClickListener(this);
        shopDeleteTv.setOnClickListener(this);
        // The cart loads all at once with no paging, so load-more is shown as finished from the
        // start and again after each result.
        refreshLayout.finishLoadMoreWithNoMoreData();
        carAdapter = new CarAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(carAdapter);
        loadCarData();
    }

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleEditMode();
        }
    };

    @Override
    protected void loadView() {
        super.loadView();

        // Treats the window's visible-frame shortfall as the soft keyboard height. Example: root
        // height 1920 and r.bottom 1100 give 820, so the keyboard is up. A later r.bottom of 1920
        // gives 0 while the stored value is 820, which counts as the keyboard closing. The adapter
        // entry at index getCount() is then marked for update. Any exception from that lookup or
        // cast is printed, and the notify still runs.
        rootCarRl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 判断窗口可见区域大小
                final Rect r = new Rect();
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int heightDifference = mActivity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;

                if (heightDifference <= 0 && lastHeightDifference > 0) {
                    // 键盘隐藏
                    try {
                        ((CarInfoDto.DataBean)(carAdapter.getData().get(carAdapter.getCount()))).setUpdate(true);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    carAdapter.notifyItemChanged(carAdapter.getCount());
                }
                // Storing the last value means the hide branch fires only on the transition from
                // shown to hidden, not on every layout.
                lastHeightDifference = heightDifference;
            }
        });

        // onRefresh reloads the whole cart rather than a next page, so pageNo plays no part.
        // onLoadMore does nothing.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCarData();
            }
        });

        carAdapter.setListener(new CarAdapter.CarListener() {
            @Override
            public void onItemChecked(CarInfoDto.DataBean item, int position, boolean isChecked) {
                handleItemChecked(item, position, isChecked);
            }

            @Override
            public void onCountChanged(int num, int shopId, int _position) {
                L.e("xx", "num " + num + "  shopId " + shopId);
                // RecyclerView throws if it is changed while computing a layout, so count changes
                // that arrive during a scroll or a layout pass are dropped.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {

                    // number and position are kept so showCarInfo can refresh this row after the
                    // reload. A count of zero sends nothing.
                    number = num;
                    position = _position;
                    if (number != 0) {
                        updateQuantity(shopId, number);
                        hideInput();
                        updateSettlement();
                    }
                }
            }

            @Override
            public void onSkuSubmitted(int shopId, int specId, int num, int _position) {
                // Unlike onCountChanged, this path does not record the row position, so
                // showCarInfo has no row to refresh for it.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                    number = num;
                    if (number != 0) {
                        updateSku(shopId, number, specId);
                    }
                }
            }

            @Override
            public void onItemClicked(int cartId) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The id reaches the detail screen under the "id" extra.
                intent.putExtra("id", cartId);
                startActivity(intent);
            }

            @Override
            public void onSelectionCleared() {
                updateSettlement();
            }
        });

        checkgroupDeleteIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skipped while syncingCheckAll is set or the list is busy, so only user toggles
                // reach every item.
                if (!syncingCheckAll && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                    L.e("xx", "点击" + isChecked);
                    for (int i = 0; i < carAdapter.getData().size(); i++) {
                        ((CarInfoDto.DataBean) carAdapter.getData().get(i)).setCheck(isChecked);
                    }

                    carAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    public void updateSku(int shopId, int number, int specId) {
        // Does nothing when checkNetwork2 returns false. The result arrives through
        // showCarMessage, showCarAdded or showCarError.
        if (CheckNetwork.checkNetwork2(mActivity)) {
            ((CarAction) baseAction).updateSku(shopId, number, specId);
        }
    }

    public void updateQuantity(int shopId, int number) {
        if (CheckNetwork.checkNetwork2(mActivity)) {
            ((CarAction) baseAction).updateQuantity(shopId, number);
        }
    }

    /**
     * Last quantity change from the adapter. A position of -1 means no row is waiting for a
     * refresh in showCarInfo.
     */
    private int number = 0;
    private int position = -1;

    private void handleItemChecked(CarInfoDto.DataBean beans, int position, boolean isChecked) {
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
            beans.setCheck(isChecked);

            carAdapter.notifyItemChanged(position);
            updateSettlement();

            // Example: with 3 items all checked, getCheckedCount is 3 and equals the size, so the
            // select-all icon turns selected.
            allChecked = (carAdapter.getCheckedCount() == carAdapter.getData().size());
            L.e("xx", "isAllselect  = " + allChecked);

            checkgroupIv.setImageResource(allChecked ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
            // setChecked notifies checkgroupDeleteIv's listener only when the state actually
            // changes; the listener ignores it here, so item check states are left untouched.
            syncingCheckAll = true;
            checkgroupDeleteIv.setChecked(allChecked);
            syncingCheckAll = false;
        }
    }

    private void toggleEditMode() {
        L.e("xx", "点击编辑" + editMode);
        editMode = !editMode;
        // The pay bar and delete bar are always shown as opposites, according to the new mode.
        itemPayLl.setVisibility(!editMode ? View.VISIBLE : View.GONE);
        deleteLl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        L.e("xx", "点击编辑" + editMode);

        List<CarInfoDto.DataBean> datas = carAdapter.getData();
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isCheck()) {
                count++;
            }
        }
        // Example: an empty cart gives count 0 equal to size 0, so allChecked becomes true.
        allChecked = (count == datas.size());
        fTvRight.setText(editMode ? getResources().getString(R.string.shop_car_finish) : getResources().getString(R.string.shop_car_edit));
        carAdapter.setEditMode(editMode);
        checkgroupIv.setImageResource(allChecked ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
        // setSelected, unlike setChecked, does not fire the box's OnCheckedChangeListener, so item
        // checks are not rewritten here.
        checkgroupDeleteIv.setSelected(allChecked);
        carAdapter.notifyDataSetChanged();
        updateSettlement();
    }

    private void updateSettlement() {

        // Guarded because this can run before initView has created the adapter.
        if (carAdapter != null) {
            storeTv.setText(PriceUtils.formatPrice(carAdapter.getCheckedTotalPrice()));
            L.e("xx", "结算选择的 个数" + carAdapter.getCheckedCount());

            storePayTv.reset();
            storePayTv.addPiece(new BabushkaText.Piece.Builder(getResources().getString(R.string.shop_car_pay))
                    .textColor(ResUtil.getColor(R.color.white))
                    .build());

            // Example: with 2 checked items, the pay label reads the pay string followed by （2）.
            storePayTv.addPiece(new BabushkaText.Piece.Builder("（" + carAdapter.getCheckedCount() + "）").textColor(ResUtil.getColor(R.color.white))
                    .build());

            storePayTv.display();
        }
    }

    @Override
    @OnClick({R.id.checkgroup_ll, R.id.shop_delete_tv, R.id.store_pay_tv, R.id.f_tv_right, R.id.tv_login})
    public void onClick(View view) {
        // initView also sets this as the listener for checkgroup_ll, store_pay_tv and
        // shop_delete_tv, so those clicks reach here as well.
        switch (view.getId()) {
            case R.id.f_tv_right:
                toggleEditMode();
                break;
            case R.id.checkgroup_ll:
                // allChecked is flipped before toggleAllChecked runs, which flips it back if the
                // list is busy and nothing is applied.
                allChecked = !allChecked;
                toggleAllChecked();
                break;
            case R.id.shop_delete_tv:
                // Deletion needs at least one entry in the checked submit list; otherwise only a
                // toast is shown.
                if (carAdapter.getCheckedSubmitList().size() == 0) {
                    showToast(ResUtil.getString(R.string.car_tip_3));
                } else {
                    showDeleteDialog();
                }
                break;
            case R.id.tv_login:
                jumpActivityNotFinish(context, LoginActivity.class);
                break;
            case R.id.store_pay_tv:
                L.e("xx", "点击");
                //判断是否有商品无效
                if (carAdapter.hasCheckedValidItem()) {
                    showToast(ResUtil.getString(R.string.car_tip_21));
                } else if (carAdapter.getCheckedOrderList().size() == 0) {
                    showToast(ResUtil.getString(R.string.car_tip_4));
                } else {
                    L.e("buy", "提交的内容 " + carAdapter.getConfirmOrder());
                    // The activity opens only when isFastClick returns true. returnFromOrder makes
                    // the cart reload when the user comes back.
                    if (IsFastClick.isFastClick()) {
                        returnFromOrder = true;
                        Intent it = new Intent(context, OrderConfirmActivity.class);
                        // The cast succeeds only if the list the adapter returns is Serializable.
                        it.putExtra("orderInfo", (Serializable) carAdapter.getCheckedOrderList());
                        it.putExtra("type", 3);
                        startActivity(it);
                    }
                }
                break;
        }
    }

    private void toggleAllChecked() {
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
            // Applies the already flipped allChecked to every item, then updates the icon, the
            // rows and the totals.
            for (int i = 0; i < carAdapter.getData().size(); i++) {
                ((CarInfoDto.DataBean) carAdapter.getData().get(i)).setCheck(allChecked);
            }
            checkgroupIv.setImageResource(allChecked ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
            carAdapter.notifyDataSetChanged();
            updateSettlement();
        } else {
            allChecked = !allChecked;
        }
    }

    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.MY_AlertDialog);
        // Cancel or a touch outside the dialog dismisses it without deleting. Only confirm sends
        // the request.
        dialog.setCanceledOnTouchOutside(true);

        LayoutInflater from = LayoutInflater.from(getContext());
        View v = from.inflate(R.layout.layout_dialog_delete, null);

        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);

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

        dialog.setContentView(v);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;

        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void deleteSelected() {
        // Sends the checked submit list. showCarRemoved or showCarError then reloads the cart.
        if (CheckNetwork.checkNetwork2(mActivity)) {
            ((CarAction) baseAction).deleteCartItems(carAdapter.getCheckedSubmitList());
        }
    }


    /**
     * Height shortfall seen on the previous layout pass. It starts at 0, so a first pass with the
     * keyboard hidden does not count as closing it.
     */
    int lastHeightDifference = 0;

    @Override
    public void showCarInfo(CarInfoDto carDetailDto) {
        // Stops the loading dialog and the pull-to-refresh, and sets the tab badge to the number
        // of items in the new list.
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();

        ((MainActivity) mActivity).updateCarNum(carDetailDto.getData().size());
        if (carDetailDto.getData().size() != 0) {

            // A successful non-empty load always leaves edit mode and restores the title text and
            // the pay bar.
            editMode = false;
            deleteLl.setVisibility(View.GONE);
            carAdapter.setEditMode(false);
            fTvRight.setText(getResources().getString(R.string.shop_car_edit));
            itemPayLl.setVisibility(View.VISIBLE);
            fTvRight.setVisibility(View.VISIBLE);


            visLoadDataView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);

            // Refreshes the row whose quantity changed before the reload, then clears the pending
            // change.
            if (position >= 0) {
                carAdapter.notifyItemChanged(position);
                number = 0;
                position = -1;
            }

            // Check states are carried over by item id before the adapter's list is replaced,
            // because getData still returns the old list here. Example: if old item 7 was checked
            // and the new list contains id 7, it stays checked. New ids keep whatever check state
            // the response gave them.
            for (int i = 0; i < carAdapter.getData().size(); i++) {
                CarInfoDto.DataBean oldDataBean = (CarInfoDto.DataBean) carAdapter.getData().get(i);

                for (int j = 0; j < carDetailDto.getData().size(); j++) {
                    CarInfoDto.DataBean dataBean = (CarInfoDto.DataBean) carDetailDto.getData().get(j);
                    if (oldDataBean.getId() == dataBean.getId()) {
                        dataBean.setCheck(oldDataBean.isCheck());
                    }
                }
            }

            carAdapter.setItems(carDetailDto.getData());

            updateSettlement();
            itemPayLl.setVisibility(View.VISIBLE);
        } else {
            editMode = false;
            // An empty result still replaces the adapter's list, so stale rows and checks
            // disappear before the placeholder shows.
            carAdapter.setItems(carDetailDto.getData());
            deleteLl.setVisibility(View.GONE);
            itemPayLl.setVisibility(View.GONE);
            showEmptyView();
        }
    }


    @Override
    public void showCarAdded() {
        showToast(R.string.car_tip_15);

        //隐藏编辑
        itemPayLl.setVisibility(editMode ? View.GONE : View.VISIBLE);
        deleteLl.setVisibility(editMode ? View.VISIBLE : View.GONE);

        toggleEditMode();
        updateSettlement();

        loadDialog(getActivity(), ResUtil.getString(R.string.main_process));
        loadCarData();
    }

    @Override
    public void showCarMessage(String carMessageDto) {
        showToast(carMessageDto);

        //隐藏编辑
        toggleEditMode();

        loadDialog(getActivity(), ResUtil.getString(R.string.main_process));
        loadCarData();
    }

    @Override
    public void showCarRemoved() {
        // Reloads so the list and badge match the cart after a removal.
        loadCarData();
    }

    @Override
    public void showCarError(String message) {
        // Reloads after a failure so that optimistic local changes, such as a typed quantity, are
        // replaced by the server's state.
        showToast(message);
        loadCarData();
    }

    public void loadCarData() {
        // Does nothing without a network. Otherwise the result arrives in showCarInfo or onError.
        if (CheckNetwork.checkNetwork2(mActivity)) {
            ((CarAction) baseAction).loadCart();
        }
    }

    @Override
    public void onError(String message, int type) {
        //刷新失败
        loadDiss();
        showToast(message);
    }

    private void showEmptyView() {
        // Hides the edit button and pay bar, then shows the shared placeholder with the empty-cart
        // image and tip.
        fTvRight.setVisibility(View.GONE);
        itemPayLl.setVisibility(View.GONE);

        visLoadNullView(refreshLayout, llNonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        ivPlaceholderImage.setImageResource(R.drawable.icon_shopping_cart_empty);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.car_tip_16));
    }
}
