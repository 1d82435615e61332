/*
 * Demo screen for placeholder states. On start it shows the loading state over the ll_data
 * content. The title bar's right text opens a StateDialog, and the state id chosen there is stored
 * in type and applied through a new StateBuilder. A StateBuilder only changes visibility, image
 * and text of views in this activity's layout, so building a fresh one for each choice keeps no
 * extra state.
 */
package com.bririfen.selrolin.libstate.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bririfen.selrolin.libstate.R;
import com.bririfen.selrolin.libstate.utils.builder.StateBuilder;
import com.bririfen.selrolin.libstate.utils.dialog.StateDialog;
import com.bririfen.selrolin.libtitlebar.utils.TitleBarBuilder;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.BaseActivity;

public class LibStateMainActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.libstate_acitvity_state;
    }

    LinearLayout linearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        linearLayout = (LinearLayout) findViewById(R.id.ll_data);
        init();
        initTitlebar();
        // Field initializers run before onCreate, so type is 0 here and the first pass shows the
        // loading placeholder and hides linearLayout.
        new StateBuilder(this,type,linearLayout);
    }

    /**
     * Holds the last chosen state id. StateBuilder handles 0 to 4 and leaves the views untouched
     * for any other value.
     */
    int type  = 0;

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).addTag("LiblistAnimationListActivity").init();
        new TitleBarBuilder(this)
                .setNavigationIcon(R.drawable.arrow_back)//显示返回按钮
                .setTitle("状态")//设置标题
                .setBackgroundRes(R.color.transparent)//设置背景颜色
                .setTitleColor(Color.WHITE)//字体颜色
                .setRightText("样式")
                .setRightTextColor(Color.WHITE)
                .setNavigationClickListener(finishListener)
                .setRightClickListener(openDialogListener);

    }

    private View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener openDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new dialog is built on each tap, so its list is read again every time it is shown.
            stateDialog = new StateDialog(context);
            stateDialog.setListener(new StateDialog.OnClickListener() {
                @Override
                public void onStateSelected(int stateType) {
                    // The chosen id is kept in type before rebuilding, so the field always matches
                    // the state on screen.
                    type = stateType;
                    L.e("lgh","type = "+type);
                    new StateBuilder(LibStateMainActivity.this,type,linearLayout);
                }
            });
            stateDialog.show();
        }
    };

    StateDialog stateDialog;

}
