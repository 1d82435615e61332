/*
 * Lists the user's consignee addresses and lets them be added, edited, removed or made default.
 * When opened with the extra type set to 1, the page also works as a picker. Each onResume
 * registers the AddressAction and reloads the list, and onPause unregisters it, so answers only
 * arrive while the page is visible. The action answers through the AddressView callbacks
 * showConsigneeList, showAddressEmpty or onError. Each of these first dismisses the loading dialog
 * that the request opened.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.AddressAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.AddressAdapter;
import com.selrolin.morbreeze.model.ConsigneeInfoListDto;
import com.selrolin.morbreeze.ui.impl.AddressView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.ArrayList;

/**
 * 收货地址列表：新增、编辑、删除、设默认。带 type=1 打开时是选地址，点一行即把它作为
 * "ResultBean" 交回（OrderConfirmActivity）。
 */
public class AddressActivity extends UserBaseActivity implements AddressView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    @BindView(R.id.tv_address_empty)
    TextView tv_address_empty;

    /**
     * Created in init and filled only by showConsigneeList and showAddressEmpty; its row buttons
     * reach this activity through the listener set in loadView.
     */
    AddressAdapter adapter;
    /**
     * 1：选地址
     */
    int type;

    @Override
    protected BaseAction createAction() {
        // The action gets this activity as its AddressView, which is how its results come back to
        // the callbacks below; the request sites cast baseAction back to AddressAction.
        return new AddressAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("AddressActivity")
                .init();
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
        // A missing extra gives 0, which means plain management. Only 1 turns on picking, which
        // changes the title here and makes onItemClick return a result.
        type = getIntent().getIntExtra("type", 0);
        f_title_tv.setText(ResUtil.getString(type == 1 ? R.string.address_title_pick : R.string.address_title));
        adapter = new AddressAdapter();
        rv_address.setLayoutManager(new LinearLayoutManager(this));
        rv_address.setAdapter(adapter);
    }

    @Override
    protected void loadView() {
        super.loadView();
        // All four row actions arrive through this one listener, so it must be set before the user
        // can tap a row.
        adapter.setClickListener(new AddressAdapter.OnClickListener() {
            @Override
            public void onRemove(final int id) {
                // Removal asks first; the negative button has no listener, so it only closes the
                // dialog. id is final so the inner listener can capture it.
                new AlertDialog.Builder(context)
                        .setMessage(R.string.address_remove_confirm)
                        .setNegativeButton(R.string.address_cancel, null)
                        .setPositiveButton(R.string.address_remove, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // The network is checked only after the user confirms, so the
                                // dialog still opens offline; offline, no request is sent and no
                                // spinner is shown.
                                if (CheckNetwork.checkNetwork2(context)) {
                                    loadDialog(ResUtil.getString(R.string.main_process));
                                    ((AddressAction) baseAction).removeAddress(id);
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void onEdit(ConsigneeInfoListDto.DataBean.ResultBean item) {
                // The add page gets both the id and the whole row so it can prefill the form; the
                // list is refreshed by onResume when the user comes back.
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("resultBean", item);
                startActivity(intent);
            }

            @Override
            public void onSetDefault(int id) {
                // Same pattern as removal but without a confirmation: offline, nothing is sent.
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(ResUtil.getString(R.string.main_process));
                    ((AddressAction) baseAction).setDefaultAddress(id);
                }
            }

            @Override
            public void onItemClick(ConsigneeInfoListDto.DataBean.ResultBean item) {
                // Outside picker mode a row tap does nothing here. In picker mode the tapped row
                // goes back under the key ResultBean with RESULT_OK, and the page closes.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("ResultBean", item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.tv_add_address)
    void onClick(View view) {
        // The add page opens without an id, which marks a new address. This page stays in the back
        // stack, so onResume reloads the list on return.
        if (IsFastClick.isFastClick()) {
            // 没有 id 即新增
            jumpActivityNotFinish(context, AddAddressActivity.class);
        }
    }

    /**
     * 每次回到本页都重新拉列表，新增或编辑后即可见
     */
    private void loadAddressList() {
        // Offline, no request and no dialog are started, so the list keeps whatever it showed
        // before.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_loading));
            ((AddressAction) baseAction).loadAddressList();
        }
    }

    @Override
    public void showConsigneeList(ConsigneeInfoListDto result) {
        loadDiss();
        // The empty label is hidden and the list shown before the data is replaced;
        // result.getData().getResult() is dereferenced without null checks.
        tv_address_empty.setVisibility(View.GONE);
        rv_address.setVisibility(View.VISIBLE);
        adapter.setNewData(result.getData().getResult());
    }

    @Override
    public void showAddressEmpty() {
        loadDiss();
        // The adapter is cleared too, so a deleted last address does not reappear when the list
        // becomes visible again.
        adapter.setNewData(new ArrayList<ConsigneeInfoListDto.DataBean.ResultBean>());
        rv_address.setVisibility(View.GONE);
        tv_address_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message, int code) {
        // Closes the spinner of whichever request failed and shows the server's message; the list
        // is left as it was.
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        // The action is registered before loadAddressList so it can deliver the answer to the
        // request sent on the next line.
        super.onResume();
        ((AddressAction) baseAction).register();
        loadAddressList();
    }

    @Override
    protected void onPause() {
        // Unregistering here means answers that come while the page is hidden are not delivered to
        // these callbacks.
        super.onPause();
        ((AddressAction) baseAction).unregister();
    }
}
