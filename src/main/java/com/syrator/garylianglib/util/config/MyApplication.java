/*
 * Application subclass that registers SmartRefreshLayout's default header and footer factories
 * when the class loads. On onCreate it stores itself in a static field for getInstance and
 * initializes ToastUtils. The factories return ClassicsHeader and CusClassicsFooter for each
 * refresh layout.
 */
package com.syrator.garylianglib.util.config;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.cusview.ClassicsHeader;
import com.syrator.garylianglib.util.cusview.CusClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyApplication extends Application {
    /**
     * Set only in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    protected static MyApplication mApp;


    /**
     * 设置下拉刷新Header样式
     */
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsHeader header = new ClassicsHeader(context);
                return header;
            }
        });

        //设置上拉加载更多样式
        // footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Each time a footer is created, the layout is also set to keep the footer
                // following the content after loading finishes.
                layout.setEnableFooterFollowWhenLoadFinished(true);

                CusClassicsFooter footer = new CusClassicsFooter(context);
                return footer;
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        ToastUtils.init(this);
    }

    public static MyApplication getInstance() {
        return mApp;
    }

}
