package com.selrolin.morbreeze.util.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrolin.morbreeze.actions.BaseAction;

/**
 * 基类Fragment (懒加载). Subclasses inflate and ButterKnife-bind in onCreateView, then call
 * initViews(): it creates the action (createAction) and runs initialize(), whose default runs
 * initTitleBar -> init -> initView -> loadView. onFragmentFirstVisible / onFragmentVisibleChange
 * follow setUserVisibleHint once the view exists.
 */
public abstract class UserBaseFragment extends Fragment {

    /**
     * 子类在 onAttach 里赋值
     */
    protected Context context;
    protected Activity mActivity;
    /**
     * 由 createAction() 创建, 已 attachView(this)
     */
    protected BaseAction baseAction;

    private ProgressDialog progressDialog;

    /**
     * 懒加载状态
     */
    private boolean viewCreated = false;
    private boolean firstVisible = true;
    private boolean fragmentVisible = false;

    /**
     * 创建本页的 action (无请求的页面返回 null)
     */
    protected BaseAction createAction() {
        return null;
    }

    /**
     * 入口: called from onCreateView after ButterKnife.bind.
     */
    @SuppressWarnings("unchecked")
    protected void initViews() {
        if (context == null) {
            context = getContext();
        }
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // One action per fragment, kept when the view is created again.
        if (baseAction == null) {
            baseAction = createAction();
            // The action sends its results to the view it holds, so the fragment is attached here.
            if (baseAction != null) {
                baseAction.attachView(this);
                baseAction.setNoLoginListener(UserBaseActivity.noLoginListener(context));
            }
        }
        initialize();
    }

    /**
     * 初始化 (默认: initTitleBar -> init -> initView -> loadView)
     */
    protected void initialize() {
        initTitleBar();
        init();
        initView();
        loadView();
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
    }

    /**
     * 初始化数据
     */
    protected void init() {
    }

    /**
     * 初始化控件
     */
    protected void initView() {
    }

    /**
     * 设置监听, 加载数据
     */
    protected void loadView() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, onViewCreated reports the state instead.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            }
            fragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (fragmentVisible) {
            fragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint()) {
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            }
            fragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        fragmentVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadDiss();
        if (baseAction != null) {
            baseAction.detachView();
        }
        firstVisible = true;
    }

    /**
     * 懒加载: 第一次对用户可见
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 懒加载: 可见状态改变 (true 可见, false 不可见)
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void showToast(String msg) {
        Context c = context != null ? context : getContext();
        if (c != null) {
            Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        Context c = context != null ? context : getContext();
        if (c != null) {
            Toast.makeText(c, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载对话框, 由 loadDiss() 关闭
     */
    public void loadDialog(Context context, String msg) {
        // A dialog needs an activity window, so an application context falls back to the host.
        Activity host = context instanceof Activity ? (Activity) context : getActivity();
        if (host == null || host.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(host);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void loadDiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = host.getCurrentFocus() != null ? host.getCurrentFocus() : host.getWindow().peekDecorView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 跳转, 当前页保留
     */
    public void jumpActivityNotFinish(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    /**
     * 系统 SDK 版本号
     */
    public int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    /** 显示数据, 隐藏占位 (as UserBaseActivity's) */
    public void visLoadDataView(SmartRefreshLayout refreshLayout, LinearLayout placeholderLl,
                                ImageView placeholderIv, TextView placeholderTv, LinearLayout reloadLl) {
        UserBaseActivity.visLoadDataView(refreshLayout, placeholderLl, placeholderIv, placeholderTv, reloadLl);
    }

    /** 空数据占位 (as UserBaseActivity's) */
    public void visLoadNullView(SmartRefreshLayout refreshLayout, LinearLayout placeholderLl,
                                ImageView placeholderIv, TextView placeholderTv, LinearLayout reloadLl) {
        UserBaseActivity.visLoadNullView(refreshLayout, placeholderLl, placeholderIv, placeholderTv, reloadLl);
    }

    /** 无网络占位 (as UserBaseActivity's) */
    public void visLoadNoNetworkView(SmartRefreshLayout refreshLayout, LinearLayout placeholderLl,
                                     ImageView placeholderIv, TextView placeholderTv, LinearLayout reloadLl) {
        UserBaseActivity.visLoadNoNetworkView(refreshLayout, placeholderLl, placeholderIv, placeholderTv, reloadLl);
    }
}
