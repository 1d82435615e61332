/*
 * Lists the user's saved bank cards. On every onResume, BankAction is asked to load the cards;
 * showBankList fills the BankListAdapter and switches between the list and the no-data view.
 * Tapping a row opens BankDetailActivity with that card's name, number and bank name as extras,
 * and the title-bar icon opens AddBankActivity. Returning from either screen triggers onResume
 * again, so the list reloads. The countdown callbacks from BankView are empty here.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BankAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.BankListAdapter;
import com.selrolin.morbreeze.model.BankListDto;
import com.selrolin.morbreeze.ui.impl.BankView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class BankListActivity extends UserBaseActivity implements BankView {
    @BindView(R.id.f_tv_right)
    ImageView fTvRight;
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
    @BindView(R.id.img_ll)
    LinearLayout imgLl;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Created in init; showBankList and the row click listener both read it.
     */
    public BankListAdapter adapter;

    @Override
    protected BaseAction createAction() {
        return createBankAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    protected BankAction createBankAction() {
        return new BankAction(this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        activity = this;
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .addTag("BankListActivity")
                .init();
        fTvRight.setImageResource(R.drawable.add_bank_icon);
        fTitleTv.setText(ResUtil.getString(R.string.mine_tab_105));
        fTitleTv.setTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.arrow_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivityNotFinish(BankListActivity.this, AddBankActivity.class);
            }
        });
    }

    /**
     * Replaces the whole list with the response data. The size is read back from the adapter; for
     * example, 3 cards hide llNodata and show refreshLayout, while 0 cards do the reverse.
     */
    @Override
    public void showBankList(BankListDto bankListDto) {
        List<BankListDto.DataBean> data = bankListDto.getData();
        loadDiss();
        adapter.setNewData(data);
        int size = adapter.getData().size();
        if(size>0){
            llNodata.setVisibility(View.GONE);
        }else{
            llNodata.setVisibility(View.VISIBLE);
        }

        if(size>0){
            refreshLayout.setVisibility(View.VISIBLE);
        }else{
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only closes a progress dialog; this screen saves no cards itself.
     */
    @Override
    public void showBankSaved() {
        loadDiss();
    }

    /**
     * This screen has no code button, so the countdown callbacks do nothing.
     */
    @Override
    public void showBankLoading() {

    }

    @Override
    public void showBankMessage(String time) {

    }

    @Override
    public void hideBankLoading() {

    }

    /**
     * Sets up the RecyclerView with a vertical LinearLayoutManager and an empty adapter before any
     * data arrives.
     */
    @Override
    protected void init() {
        super.init();

        adapter = new BankListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BankListActivity.this.adapter is spelled out because the parameter named adapter
                // hides the field.
                BankListDto.DataBean dataBean = (BankListDto.DataBean) BankListActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(activity, BankDetailActivity.class);
                intent.putExtra("name",dataBean.getRealName());
                intent.putExtra("card",dataBean.getBankCard());
                intent.putExtra("bankName",dataBean.getBankCode().getBankname());
                // The intent is built on every tap but started only when IsFastClick.isFastClick()
                // returns true.
                if (IsFastClick.isFastClick()) {
                    BankListActivity.this.startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Without a network nothing happens: no toast and no dialog, unlike AddBankActivity's
     * requests.
     */
    protected void requestBankList() {
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((BankAction) baseAction).loadBankCards();
        }
    }

    /**
     * Stops both the refresh and load-more indicators so a failed load does not leave them
     * running.
     */
    @Override
    public void onError(String message, int code) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    /**
     * The list is loaded in onResume; the refresh and load-more listeners set here start no
     * request.
     */
    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }


        });

    }

    /**
     * Registers first and then requests on every resume, so coming back from AddBankActivity or
     * BankDetailActivity reloads the cards.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (baseAction != null) {
            ((BankAction) baseAction).registerEventBus();
        }
        requestBankList();
        L.e("lgh", "onResume  = true");
    }

    /**
     * Pairs with onResume, so registerEventBus and unregisterEventBus alternate.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((BankAction) baseAction).unregisterEventBus();
        }
    }
}
