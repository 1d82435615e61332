/*
 * Shows a four-page swipeable onboarding guide, one GuideFragment per page, inside a ViewPager. It
 * records the guide as shown as soon as the activity is created. init() builds the fragments and
 * adapter, then attaches the adapter 500 ms later. The static selectedPage is shared across
 * instances. The page listener writes it, initViewPager reads it to choose the starting page and
 * visible hints, and finish() resets it to 0.
 */
package com.selrolin.morbreeze.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class GuideActivity extends UserBaseActivity {
    /**
     * Static, so it outlives any one GuideActivity. A new instance resumes on whichever page the
     * last one selected, unless finish() has reset it to 0.
     */
    public static int selectedPage=0;

    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Four pages, positions 0 to 3; GuideFragment shows the enter button on the last one.
     */
    private int pageCount=4,indexFirst=0,indexSecond=1,indexThird=2,indexFourth=3;

    GuideFragment firstFragment,secondFragment,thirdFragment,fourthFragment;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.loading)
    LinearLayout loading;
    private ArrayList<Fragment> fragments;

    int type=1;//1-第一页，2-第二页，3-第三页
    boolean[] shownFlags={false,false,false,false};
    boolean[] loadedFlags={false,false,false,false};
    int[] stepCounts={1,1,1,1};
    boolean finishedFlag=false;

    @Override
    public int intiLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
        // Runs after afterCreate(), so the shown flag is written when the guide opens, not when
        // the user leaves it.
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
    private void initViewPager() {
        fragments = new ArrayList<Fragment>();
        // Each pass creates one GuideFragment, tells it its page index and appends it, so list
        // order matches the page indices. Every page except selectedPage gets a false visible
        // hint. For example, selectedPage 2 marks pages 0, 1 and 3 as not visible.
        for(int i=0;i<pageCount;i++){
            switch (i){
                case 0:
                    firstFragment=new GuideFragment();
                    if(selectedPage!=indexFirst){
                        firstFragment.setUserVisibleHint(false);
                    }
                    firstFragment.setPosition(0);
                    fragments.add(firstFragment);
                    break;
                case 1:
                    secondFragment=new GuideFragment();
                    if(selectedPage!=indexSecond){
                        secondFragment.setUserVisibleHint(false);
                    }
                    secondFragment.setPosition(1);
                    fragments.add(secondFragment);
                    break;
                case 2:
                    thirdFragment=new GuideFragment();
                    if(selectedPage!=indexThird){
                        thirdFragment.setUserVisibleHint(false);
                    }
                    thirdFragment.setPosition(2);
                    fragments.add(thirdFragment);
                    break;
                case 3:
                    fourthFragment=new GuideFragment();
                    if(selectedPage!=indexFourth){
                        fourthFragment.setUserVisibleHint(false);
                    }
                    fourthFragment.setPosition(3);
                    fragments.add(fourthFragment);
                    break;
            }
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.e("xx","onPageSelected "+position);
                // Keeps type one-based: position 0 gives type 1, position 3 gives type 4.
                type=position+1;
                selectedPage=position;
            }

        });
        pagerAdapter.setFragments(fragments);
        // The Handler uses the calling thread's looper. The adapter is attached only after 500 ms,
        // and then the pager jumps to the remembered page. An offscreen limit of pageCount (4)
        // covers all three neighbours of any page, so no guide page is torn down while swiping.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(selectedPage);
                viewPager.setOffscreenPageLimit(pageCount);
            }
        },500);
    }
    @Override
    protected void init() {
        super.init();
        initViewPager();
    }

    @Override
    protected void initView() {
        super.initView();
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();

    }



    @Override
    public void finish() {
        // Resetting before super.finish() makes the next guide start on the first page; leaving
        // any other way keeps the old value.
        selectedPage=0;
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
