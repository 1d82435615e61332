/*
 * Shows an alternate onboarding guide as a BGABanner of four images over a transparent status bar.
 * Each image change is checked, and the enter text appears only on the fourth image. A click on it
 * opens MainActivity with the isLead extra and closes this activity. The guide-shown flag is
 * written both in onCreate and in initView.
 */
package com.selrolin.morbreeze.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.gyf.barlibrary.ImmersionBar;
import com.syrator.garylianglib.util.data.IsFastClick;

public class GuideAdActivity extends UserBaseActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    @BindView(R.id.page_tv)
    TextView pageTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int intiLayout() {
        return R.layout.activity_guide_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
        MySp.setGuideShown(getApplicationContext(),true);
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
    }

    @Override
    protected void init() {
        super.init();
        // Treats the toolbar as the title bar so the layout is pushed below a transparent status
        // bar.
        ImmersionBar.with(this).titleBar(toolbar,false).transparentStatusBar().init();

    }

    @Override
    protected void initView() {
        super.initView();
        MySp.setGuideShown(getApplicationContext(),true);
        initBanner();

        pageTv.setOnClickListener(view -> {
            // The launch runs only when IsFastClick.isFastClick() returns true; otherwise the
            // click does nothing.
            if (IsFastClick.isFastClick()){
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("isLead", true);
                startActivity(intent);
                isNeedAnim=false;
                finish();
            }
        });
    }

    private void initBanner() {
        // The four drawables take banner indices 0 to 3, so index 3 is the last image.
        mBackgroundBanner.setData(R.drawable.gui_one, R.drawable.gui_two, R.drawable.gui_three, R.drawable.gui_four);
        mBackgroundBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The button follows the current image. It is shown on index 3 and hidden again
                // when swiping back, e.g. to index 2.
                if (i==3){
                    pageTv.setVisibility(View.VISIBLE);
                }else {
                    pageTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not just the first.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }
}
