/*
 * Shows one product group as a strip of category titles above a pager that holds one
 * ShopListFragment per category. onCreate reads the group type, the page to preselect and the
 * title from the intent. ShopListAction then loads the categories for that type and hands them to
 * showClassGoods, which lays out the title strip and builds the pager. Title taps and page changes
 * both write the static currentPosition and the adapter's selected index, which keeps strip and
 * pager in step. Fragments read currentPosition to decide which page opens a loading dialog.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.ShopListAction;
import com.selrolin.morbreeze.adapter.ShopListTitleAdapter;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.model.ProductListDto;
import com.selrolin.morbreeze.ui.impl.ShopListView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.cusview.CustomViewPager;

import java.util.ArrayList;

public class ShopListActivity extends UserBaseActivity implements ShopListView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.my_pager)
    CustomViewPager myPager;
    @BindView(R.id.ll_good_null)
    LinearLayout goodNullLL;
    @BindView(R.id.ll_data)
    LinearLayout dataLL;
    ShopListTitleAdapter titleAdapter;
    /**
     * Static handle to the live activity; onDestroy clears it only while it still points at this
     * instance.
     */
    public static ShopListActivity instance;
    private ArrayList<Fragment> fragments;
    /**
     * Number of pages kept alive beside the current one; initViewPager resets it to the category
     * count.
     */
    private int offscreenPageLimit = 5;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Static so that ShopListFragment can compare it with its own flag; holds the selected page
     * index, 0 by default.
     */
    public static int currentPosition = 0;
    String name;
    int type;

    @Override
    protected BaseAction createAction() {
        return createShopListAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_shop_list;
    }

    protected ShopListAction createShopListAction() {
        return new ShopListAction(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Missing extras fall back to type 1 and page 0, while name stays null.
        type = getIntent().getIntExtra("type",1);
        currentPosition = getIntent().getIntExtra("Position",0);
        name = getIntent().getStringExtra("name");
        // loadView dereferences titleAdapter, which init creates, so the adapter must exist before
        // this call.
        afterCreate();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("ShopListActivity")
                .init();

        // Shows the name extra, and back navigation finishes the activity.
        f_title_tv.setText(name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        titleAdapter  = new ShopListTitleAdapter(this);
        // Four equal columns until the categories arrive; showClassGoods then swaps the layout
        // manager to fit their count.
        rv_title.setLayoutManager(new GridLayoutManager(this,4));
        rv_title.setAdapter(titleAdapter);
        loadShopList();

    }

    @Override
    protected void loadView() {
        super.loadView();
        // A tap marks the title, records the index and jumps the pager there without animation.
        // setCurrentItem also fires onPageSelected when the page actually changes, which writes
        // the same values again.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                titleAdapter.setIndex(position);
                currentPosition = position;
                myPager.setCurrentItem(currentPosition,false);
            }
        });
    }

    public void loadShopList() {
        // Without a network no request is made and the screen keeps its current views.
        if (CheckNetwork.checkNetwork2(this)) {
            ((ShopListAction) baseAction).loadProductTypes(type);
        }
    }

    @Override
    public void showClassGoods(GoodByClassDto productTypeDto) {
        // An empty category list switches to the empty view and builds no pager.
        if (productTypeDto.getData().size() != 0) {
            dataLL.setVisibility(View.VISIBLE);
            goodNullLL.setVisibility(View.GONE);
            //设置标题
            int i = productTypeDto.getData().size();
            // Up to four titles share the width in one row, e.g. 3 categories give 3 columns, each
            // a third wide. Five or more scroll horizontally in a single line.
            if (i <= 4){
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, i);
                rv_title.setLayoutManager(gridLayoutManager);

            }else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_title.setLayoutManager(linearLayoutManager);
            }

            titleAdapter.setNewData(productTypeDto.getData());
            initViewPager();


        }else {
            showEmptyState();
        }

    }

    @Override
    public void showEmptyState() {
        dataLL.setVisibility(View.GONE);
        goodNullLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProductList(ProductListDto productListDto) {

    }

    @Override
    public void showAddedToCart() {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onError(String message, int code) {
        // Closes any loading dialog before showing the error text.
        loadDiss();

        showToast(message);
    }

    /**
     * Creates one ShopListFragment per category in title order, passing the category id, the group
     * type and its index as flag, then attaches the pages to the pager after a delay.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        // Keeping as many offscreen pages as there are categories, e.g. 6, means no page is
        // destroyed and reloaded when switching.
        offscreenPageLimit = titleAdapter.getData().size();
        for (int i = 0; i < offscreenPageLimit; i++) {
            GoodByClassDto.DataBean listBean = titleAdapter.getData().get(i);
            Fragment fragment = new ShopListFragment();
            fragment = ShopListFragment.newInstance(listBean.getId(),type,i);
            fragments.add(fragment);
        }
        L.e("lgh","Position   = "+currentPosition);
        titleAdapter.setIndex(currentPosition);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Any page switch updates currentPosition and highlights the matching title.
        myPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.e("xx","onPageSelected "+position);

                currentPosition = position;
                titleAdapter.setIndex(position);
            }
        });

        pagerAdapter.setFragments(fragments);
        myPager.setPagingEnabled(false);
        //延迟设置适配器
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Adapter, current page, offscreen limit and strip scroll all run 500 ms later on
                // the calling thread's looper, so the value of currentPosition at that moment
                // picks the opening page and the title it scrolls to.
                myPager.setAdapter(pagerAdapter);
                myPager.setCurrentItem(currentPosition,false);
                myPager.setOffscreenPageLimit(offscreenPageLimit);
                rv_title.scrollToPosition(currentPosition);

            }
        }, 500);

    }

    @Override
    protected void onResume() {
        // Event bus registration is paired with onPause, so the action listens only while the
        // activity is in the foreground.
        super.onResume();
        ((ShopListAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ShopListAction) baseAction).unregisterEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static handle, so it is cleared only if
        // it is still this one.
        if (instance == this) {
            instance = null;
        }
    }
}
