/*
 * Builds five OrderFragment pages in a CustomViewPager, each created with its index 0–4, and keeps
 * a row of five tab TextViews highlighted in step with the page on screen. The starting page comes
 * from the intent's "state" extra and is kept in the static currentState, which both tab touches
 * and page swipes update. The title bar gets a search icon that opens OrderSearchActivity and a
 * back arrow that finishes only while the static finishAllowed flag is true. The pager receives
 * its adapter 500 ms after initViewPager runs, so the tab highlight is set first and the page
 * catches up later.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.cusview.CustomViewPager;

import java.util.ArrayList;

/**
 *订单列表
 */
public class OrderActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_state_1)
    TextView tv_state_1;
    @BindView(R.id.tv_state_2)
    TextView tv_state_2;
    @BindView(R.id.tv_state_3)
    TextView tv_state_3;
    @BindView(R.id.tv_state_4)
    TextView tv_state_4;
    @BindView(R.id.tv_state_5)
    TextView tv_state_5;
    @BindView(R.id.f_tv_right)
    ImageView f_tv_right;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.my_pager)
    CustomViewPager myPager;

    /**
     * Static, so it is overwritten each time an OrderActivity is created, and cleared when that
     * one is destroyed.
     */
    public static OrderActivity instance;
    /**
     * Built once in initViewPager and handed to the adapter both in its constructor and through
     * setFragments.
     */
    private ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Sets how many pages are built; it must stay in step with the five tab views and the five
     * cases in selectTab and onTouch.
     */
    private int tabCount = 5;
    /**
     * Page index 0–4, shared by every OrderActivity because it is static; it is reset from the
     * intent in each onCreate and then changed by swipes and tab touches.
     */
    public static int currentState = 0;
    /**
     * Starts false, so the toolbar's back arrow does nothing until some code sets it to true.
     */
    public static boolean finishAllowed = false;

    /**
     * Each constant equals the page index of its tab, so the first tab maps to page 0 and the
     * fifth to page 4.
     */
    private final int stateAll = 0;
    private final int statePendingPayment = 1;
    private final int statePendingShipment = 2;
    private final int statePendingReceipt = 3;
    private final int stateCompleted = 4;

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // An intent without a "state" extra opens the first page, index 0.
        currentState = getIntent().getIntExtra("state", 0);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        initViewPager();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("OrderActivity")
                .init();
        f_title_tv.setText(getResources().getString(R.string.order_title));
        f_tv_right.setImageResource(R.drawable.icon_order_search);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finishAllowed) {
                    finish();
                }
            }
        });

        //搜索
        f_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivityNotFinish(context, OrderSearchActivity.class);
            }
        });
    }

    private void initViewPager() {

        fragments = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            OrderFragment fragment = new OrderFragment();
            // newInstance is called on a fresh fragment and its result replaces it; both arguments
            // are the page index, so page 3 gets newInstance(3, 3).
            fragment = fragment.newInstance(i,i);
            fragments.add(fragment);
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        myPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.e("xx", "onPageSelected " + position);
                // Recording the position here keeps currentState right after a swipe as well as
                // after a tab touch.
                currentState = position;
                selectTab(position);
            }
        });

        pagerAdapter.setFragments(fragments);
        myPager.setPagingEnabled(true);

        // Highlights the starting tab at once, because the pager has no adapter yet and so fires
        // no page callback.
        selectTab(currentState);

        // attach the adapter after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myPager.setAdapter(pagerAdapter);
                myPager.setCurrentItem(currentState);
                myPager.setOffscreenPageLimit(1);
            }
        }, 500);
    }

    @OnTouch({ R.id.tv_state_1, R.id.tv_state_2,R.id.tv_state_3,R.id.tv_state_4, R.id.tv_state_5})
    public boolean onTouch(View v){
        switch (v.getId()){
            case R.id.tv_state_1:
                currentState = stateAll;
                break;
            case R.id.tv_state_2:
                currentState = statePendingPayment;
                break;
            case R.id.tv_state_3:
                currentState = statePendingShipment;
                break;
            case R.id.tv_state_4:
                currentState = statePendingReceipt;
                break;
            case R.id.tv_state_5:
                currentState = stateCompleted;
                break;
        }
        // false jumps straight to the page with no scroll animation; the page listener then
        // updates currentState and the tab highlight.
        myPager.setCurrentItem(currentState,false);
        return false;
    }

    /**
     * Clears all five tabs and then selects one, so at most one is selected; position 2 selects
     * tv_state_3, and any value outside 0–4 leaves none selected.
     */
    private void selectTab(int position) {

        tv_state_1.setSelected(false);
        tv_state_2.setSelected(false);
        tv_state_3.setSelected(false);
        tv_state_4.setSelected(false);
        tv_state_5.setSelected(false);

        switch (position) {
            case 0:
                tv_state_1.setSelected(true);
                break;
            case 1:
                tv_state_2.setSelected(true);
                break;
            case 2:
                tv_state_3.setSelected(true);
                break;
            case 3:
                tv_state_4.setSelected(true);
                break;
            case 4:
                tv_state_5.setSelected(true);
                break;
        }


    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this activity, so destroying an
        // older activity does not wipe the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
