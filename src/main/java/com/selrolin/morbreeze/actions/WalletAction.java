/*
 * Loads the wallet balance and a paged list of frozen-amount entries for a WalletView. Both
 * requests pass distinct success and error keys to sendRequest. MessageEvent parses each success
 * payload with Gson into WalletDto or EntryDto before handing it to the view. The Context comes in
 * through the constructor rather than from the view, so the view need not be a Context.
 */
package com.selrolin.morbreeze.actions;

import android.content.Context;

import com.selrolin.morbreeze.model.EntryDto;
import com.selrolin.morbreeze.model.WalletDto;
import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.ui.impl.WalletView;
import com.selrolin.morbreeze.util.config.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.actions.Action;
import com.syrator.garylianglib.model.BaseDto;
import com.syrator.garylianglib.util.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class WalletAction extends BaseAction<WalletView> {

    private final Context context;

    public WalletAction(WalletView view, Context context) {
        this.attachView(view);
        this.context = context;
    }

    public void loadWallet() {

        RMer client = RMer.getInstance(false);

        Call<BaseDto> call = client.getApiService().getBalance();
        // Each request overwrites call, so loading the balance and then the entries leaves only
        // the second handle stored.
        this.call = sendRequest(client, call, "KEY_WALLET_SUCCESS", "KEY_WALLET_ERROR", false);

    }

    public void loadFrozenAmount(int page) {

        RMer client = RMer.getInstance(false);

        // page and the shared Constanst.pageSize are sent unchanged, and no paging state is kept
        // here.
        Call<BaseDto> call = client.getApiService().getFrozenAmount(page, Constanst.pageSize);
        this.call = sendRequest(client, call, "KEY_FROZENAMOUNT_SUCCESS", "KEY_FROZENAMOUNT_ERROR",
                false);
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void MessageEvent(Action action) {
        L.e("lgh", "action   接收到数据更新.....onStoreChange 1  action : " +
                action.toString());

        // The message is read before the switch and shared by every error branch.
        String msg = action.getMsg(action);
        switch (action.getType()) {
            case "KEY_WALLET_SUCCESS":
                //处理钱包信息成功返回的数据
                WalletDto walletDto =
                        new Gson().fromJson(action.getUserData().toString(), new TypeToken<WalletDto>() {
                        }.getType());
                mView.showWallet(walletDto);
                break;
            // The two request error keys and the general KEY_ERROR all end in the same onError
            // call with the message and error type.
            case "KEY_WALLET_ERROR":
                //显示错误信息提示
                mView.onError(msg, action.getErrorType());
                break;
            case "KEY_FROZENAMOUNT_SUCCESS":
                //处理记录列表信息成功返回的数据
                EntryDto entryDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<EntryDto>() {
                }.getType());
                mView.showEntries(entryDto);
                break;
            case "KEY_FROZENAMOUNT_ERROR":
                //显示错误信息提示
                mView.onError(msg, action.getErrorType());
                break;
            case "KEY_ERROR":
                //显示错误信息提示
                mView.onError(msg, action.getErrorType());
                break;
        }
    }

    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
