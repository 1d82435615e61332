/*
 * Shows the confirmation after a password reset, with two buttons. "Login" just closes this
 * screen. "Main" sets MainActivity.pendingHomeTab, closes the login screen through LoginActivity's
 * static instance when that is set, and then closes this screen. The screen makes no requests, so
 * createAction returns null. The title bar setup matches the retrieve screen.
 */
package com.selrolin.morbreeze.ui.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;

/**
 * 密码修改成功页面（完成按钮，进入首页或者登录页面）
 */

public class RetrieveSuccessfulActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @Override
    protected BaseAction createAction() {
        // No action object, because this screen sends no network requests.
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_retrieve_successful;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("RetrieveSuccessfulActivity")
                .init();
        f_title_tv.setText(getResources().getString(R.string.retrieve_password));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves the same as the login button.
                finish();
            }
        });
    }

    @OnClick({R.id.tv_to_login, R.id.tv_to_main})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_login://登录
                // Finishing returns to whatever screen lies beneath in the back stack.
                finish();
                break;
            case R.id.tv_to_main://进入首页
                // This static flag is set before any screen closes, so it is already in place when
                // the screens below resume.
                MainActivity.pendingHomeTab = true;
                // Closes the login screen if it is still open, then this screen.
                if (LoginActivity.instance != null) {
                    LoginActivity.instance.finish();//关闭登录界面
                }
                finish();//关闭当前界面
                break;
        }
    }
}
