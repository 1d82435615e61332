package com.syrator.garylianglib.util.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 基类Activity. Subclasses set their layout (intiLayout) themselves in onCreate and then call the
 * hooks they use: init, initTitlebar, initView, loadView (each calls super first).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected ImmersionBar mImmersionBar;

    /**
     * 布局id
     */
    public abstract int intiLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mImmersionBar = ImmersionBar.with(this);
    }

    /**
     * 初始化数据
     */
    protected void init() {
    }

    /**
     * 初始化标题栏 (status bar through mImmersionBar)
     */
    protected void initTitlebar() {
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
}
