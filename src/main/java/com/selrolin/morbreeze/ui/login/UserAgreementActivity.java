/*
 * Shows the user agreement from three string resources, each rendered into its own XRichText view,
 * under a title bar whose back arrow closes the page. Nothing is fetched, so no action object is
 * created.
 */
package com.selrolin.morbreeze.ui.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.syrator.garylianglib.util.data.ResUtil;

/**
 * 用户协议：三段富文本，内容在字符串资源里，不请求网络
 */
public class UserAgreementActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.xRichText)
    XRichText xRichText;
    @BindView(R.id.xRichText_1)
    XRichText xRichText1;
    @BindView(R.id.xRichText_2)
    XRichText xRichText2;

    @Override
    public int intiLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        // Null: this page sends no requests and needs no action.
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Places the status bar over top_view instead of fitting the window, with dark status bar
        // text; the tag names this bar setup.
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("UserAgreementActivity")
                .init();
        f_title_tv.setText(ResUtil.getString(R.string.agreement_title));
        // The navigation arrow just finishes this activity, returning to whatever screen opened
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Parts go to the three views in order, so changing the agreement only needs the three
        // string resources edited.
        xRichText.text(ResUtil.getString(R.string.agreement_part_1));
        xRichText1.text(ResUtil.getString(R.string.agreement_part_2));
        xRichText2.text(ResUtil.getString(R.string.agreement_part_3));
    }
}
