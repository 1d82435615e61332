/*
 * Hosts the flash-sale screen: a horizontal strip of session tabs above a ViewPager that holds one
 * SecondsKillFragment per session. init requests the session list, and showSeckill receives it.
 * bindSessions then builds a fragment and a tab item for each session and picks the starting tab,
 * and the pager adapter is attached 500 ms later. Tab taps and page swipes both write the static
 * currentPosition and call updateSelection, which keeps the strip and the pager in step. Fragments
 * ask for their product pages through requestSeckillList, and showSeckillList and onError pass
 * each reply to the fragment at currentPosition.
 */
package com.selrolin.morbreeze.ui.main.secondskill;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.SeckillAction;
import com.selrolin.morbreeze.adapter.SecondsKillSessionAdapter;
import com.selrolin.morbreeze.model.SeckillDto;
import com.selrolin.morbreeze.model.SeckillListDto;
import com.selrolin.morbreeze.ui.impl.SeckillView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.cusview.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀列表。
 */
public class SecondsKillActivity extends UserBaseActivity implements SeckillView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.my_pager)
    CustomViewPager myPager;
    @BindView(R.id.rv_session)
    RecyclerView rv_session;


    /**
     * Holds one SecondsKillFragment per session, in the order the server returned them; every
     * bindSessions call rebuilds it, and selectedFragment reads from it.
     */
    private ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * bindSessions replaces this with the real session count, which then also becomes the pager's
     * offscreen page limit.
     */
    private int sessionCount = 5; //默认5个tab
    /**
     * Because this is static, every instance shares the selected index and it outlives the
     * activity, so the screen reopened by a fragment's countdown starts from the old value.
     */
    public static int currentPosition = 0;

    List<SeckillDto.DataBean> sessionList;
    SecondsKillSessionAdapter sessionAdapter;
    public int id = -1;

    @Override
    protected BaseAction createAction() {
        return createSeckillAction();
    }

    protected SeckillAction createSeckillAction() {
        return new SeckillAction(this);
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_seconds_kill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        // sessionList must exist before requestSessions runs, because showSeckill clears it and
        // bindSessions appends the tab items to it.
        sessionList = new ArrayList<>();
        requestSessions();//加载列表中的tab数据，
        sessionAdapter = new SecondsKillSessionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_session.setLayoutManager(linearLayoutManager);
        rv_session.setAdapter(sessionAdapter);
        loadView();
    }

    /**
     * 更新tab状态。
     */
    private void updateSelection(int position){
        // Marks only the item at position as clicked and every other item as unclicked, then
        // redraws; a position outside the list clears every mark.
        List<SeckillDto.DataBean> list = sessionAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setClick(i==position);
        }
        sessionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadView() {
        super.loadView();

        sessionAdapter.setItemClickListener(new SecondsKillSessionAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Tab-tap path: the pager jumps to that page, which may also fire onPageSelected
                // and repeat the same update.
                currentPosition = position;
                myPager.setCurrentItem(currentPosition);
                updateSelection(position);
            }
        });
    }


    /**
     * 加载秒杀列表中tab数据和对应的banner图片。
     */
    protected void requestSessions() {
        // When offline, no request is sent, and nothing here retries it.
        if (CheckNetwork.checkNetwork(this)) {
            ((SeckillAction) baseAction).loadSeckill();
        }
    }

    /**
     * 加载秒杀列表册。
     */
    public void requestSeckillList(int id, int pageNo, int pageSize) {
        // Called by the fragments with their session id; when offline, the page request is
        // skipped.
        if (CheckNetwork.checkNetwork(this)) {
            ((SeckillAction) baseAction).loadSeckillList(id,pageNo, pageSize);
        }
    }

    /**
     * 创建秒杀列表tab对应的fragment。
     */
    private void bindSessions(List<SeckillDto.DataBean> dataBeans) {
        fragments = new ArrayList<>();
        // An empty list hides the content area and shows the no-data view, and the loop below then
        // adds nothing.
        sessionCount = dataBeans.size();
        if (sessionCount == 0) {
            llNodata.setVisibility(View.VISIBLE);
            contentLl.setVisibility(View.GONE);
        } else {
            llNodata.setVisibility(View.GONE);
            contentLl.setVisibility(View.VISIBLE);

        }
        for (int i = 0; i < sessionCount; i++) {
            SeckillDto.DataBean listBean = dataBeans.get(i);
            SecondsKillFragment fragment = new SecondsKillFragment();
            fragment = SecondsKillFragment.newInstance(listBean, i);
            fragments.add(fragment);

            // The tab item is a separate bean that copies only the fields the strip needs, so
            // setting click marks never touches the bean handed to the fragment.
            SeckillDto.DataBean secondsKillTitleDto = new SeckillDto.DataBean();
            secondsKillTitleDto.setStatus(listBean.getStatus());
            secondsKillTitleDto.setCountdownTime(listBean.getCountdownTime());
            secondsKillTitleDto.setImage(listBean.getImage());
            secondsKillTitleDto.setId(listBean.getId());
            secondsKillTitleDto.setStartTime(listBean.getStartTime());
            // Status 4 marks the running session. If several have it, the last one wins; if none
            // does, currentPosition keeps its old value while that tab exists, else the first tab.
            boolean isCurrent = listBean.getStatus() == 4;//当前秒杀中
            secondsKillTitleDto.setClick(isCurrent);

            sessionList.add(secondsKillTitleDto);
            if (isCurrent) {
                currentPosition = i;
            }
        }
        // Example: a stale position of 6 with 4 sessions, none of them running, resets to 0.
        if (currentPosition >= sessionCount) {
            currentPosition = 0;
        }
        // The isUnOpen intent extra then overrides the first tab's mark: true marks it, and false
        // unmarks it even when it is the running session; currentPosition is left unchanged.
        boolean isUnOpen = getIntent().getBooleanExtra("isUnOpen",false);//未开始
        if (!sessionList.isEmpty()) {
            sessionList.get(0).setClick(isUnOpen);
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        //手动设置选中项
        myPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.e("xx", "onPageSelected "+position);
                // Swipe path: keeps currentPosition, which decides where list replies go, in step
                // with the visible page and its tab.
                currentPosition = position;
                updateSelection(position);
            }
        });
        pagerAdapter.setFragments(fragments);
        myPager.setPagingEnabled(true);
        // The adapter, start page and offscreen limit are applied 500 ms later; currentPosition is
        // read only when the task runs, so a tab tapped during the delay is honoured.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myPager.setAdapter(pagerAdapter);
                myPager.setCurrentItem(currentPosition);
                // A limit equal to the session count keeps every session page alive once it has
                // been created.
                myPager.setOffscreenPageLimit(sessionCount);
            }
        }, 500);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).addTag("SecondsKillActivity").init();
        f_title_tv.setText(getResources().getString(R.string.mainfragment_seconds_kill_title));
        f_title_tv.setTextColor(getResources().getColor(R.color.white));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showSeckill(SeckillDto bean) {
        loadDiss();
        // getData must return a list, since toString is called on it before any check.
        List<SeckillDto.DataBean> data = bean.getData();
        L.e("lsh-value", "value =" + data.toString());
        if (sessionList!=null) {
            sessionList.clear();
        }
        // bindSessions refills sessionList, which then becomes the strip's data, and the strip
        // scrolls to the chosen tab.
        bindSessions(data);
        sessionAdapter.setNewData(sessionList);
        rv_session.scrollToPosition(currentPosition);
    }

    @Override
    public void showSeckillList(SeckillListDto bean) {
        loadDiss();
        // The response goes to whichever tab is selected when it arrives, not to the session it
        // was requested for; it is dropped if fragments are not built or the tab is out of range.
        SecondsKillFragment fragment = selectedFragment();
        if (fragment != null) {
            fragment.onListLoaded(bean);
        }
    }

    /**
     * The selected tab's fragment, or null if fragments are not built or the tab is out of range.
     */
    private SecondsKillFragment selectedFragment() {
        if (fragments == null || currentPosition < 0 || currentPosition >= fragments.size()) {
            return null;
        }
        return (SecondsKillFragment) fragments.get(currentPosition);
    }

    @Override
    public void onError(String message, int code) {
        // Any action error hides the loader and shows the message; the selected fragment then ends
        // its load-more and rolls back its pageNo.
        loadDiss();
        showToast(message);
        SecondsKillFragment fragment = selectedFragment();
        if (fragment != null) {
            fragment.onListError();
        }
    }

    /**
     * EventBus registration is skipped when offline; unregistration follows any earlier registration.
     */
    private boolean eventBusRegistered = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (CheckNetwork.checkNetwork(this)) {
            ((SeckillAction) baseAction).registerEventBus();
            eventBusRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (eventBusRegistered) {
            ((SeckillAction) baseAction).unregisterEventBus();
            eventBusRegistered = false;
        }
    }

}
