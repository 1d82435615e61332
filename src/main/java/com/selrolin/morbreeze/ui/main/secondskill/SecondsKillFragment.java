/*
 * Shows one flash-sale session: its banner, a status panel chosen by the session's status, and a
 * paged, pull-to-refresh product list. The session bean and tab index arrive as arguments from
 * newInstance and are read back in onCreate; initialize runs init, initView and loadView in that
 * order. The fragment has no action of its own: requestList asks the host SecondsKillActivity to
 * load a page, and the host passes the reply back through onListLoaded or onListError. pageNo
 * decides whether a page replaces or extends the list. For a running session, a CountDownTimer
 * updates the hour, minute and second fields and reopens the host screen when it ends.
 */
package com.selrolin.morbreeze.ui.main.secondskill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.SecondsKillListAdapter;
import com.selrolin.morbreeze.model.SeckillDto;
import com.selrolin.morbreeze.model.SeckillListDto;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 秒杀某一tab的列表对应的fragment。
 */
public class SecondsKillFragment extends UserBaseFragment {


    private View rootView;
    @BindView(R.id.tv_seconds_kill_end)
    TextView tv_seconds_kill_end;

    @BindView(R.id.tv_seconds_kill_not)
    TextView tv_seconds_kill_not;

    @BindView(R.id.rl_seconds_kill_ing)
    RelativeLayout rl_seconds_kill_ing;

    @BindView(R.id.tv_time_h)
    TextView tv_time_h;

    @BindView(R.id.tv_time_m)
    TextView tv_time_m;

    @BindView(R.id.tv_time_s)
    TextView tv_time_s;

    @BindView(R.id.iv_seconds_kill)
    ImageView ivSecondsKill;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created only for status 1 or 4, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * The session read from the arguments; init, initView, gotoDetail and requestList all
     * dereference it, so the fragment must be created through newInstance.
     */
    private SeckillDto.DataBean seckillBean;
    private int flag;
    SecondsKillListAdapter listAdapter;
    private int id;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later code casts context to SecondsKillActivity, so the host must be one.
        this.context = getContext();
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            seckillBean = (SeckillDto.DataBean) bundle.getSerializable("content");
            flag = bundle.getInt("flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seconds_kill, container, false);

        // Binding must happen before initViews so the view fields are already set.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        L.e("xx", "消息 onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the page becomes visible, the list restarts from page 1.
        if (isVisible) {
            pageNo = 1;
            requestList(pageNo, pageSize);
        }
        L.e("xx", "消息 onFragmentVisibleChange" + isVisible);
    }

    @Override
    protected BaseAction createAction() {
        // No action of its own: list requests go through the host via requestList.
        return null;
    }

    @Override
    protected void initialize() {
        // The order matters: init creates listAdapter, and loadView then attaches the item click
        // listener to it.
        init();
        initView();
        loadView();
    }
    @Override
    protected void init() {
        super.init();

        L.e("lgh",seckillBean.toString());
        listAdapter = new SecondsKillListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listAdapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initView() {
        super.initView();
        loadImage(seckillBean.getImage(), ivSecondsKill);
        updateStatusView();

    }

    private void updateStatusView() {
        // Statuses 1 and 4 show the running panel and start a countdown, 2 shows the start time,
        // and 3 shows the ended label; any other value changes no visibility.
        switch (seckillBean.getStatus()) {
            case 1:
            case 4://秒杀进行中
                rl_seconds_kill_ing.setVisibility(View.VISIBLE);
                startCountDown();
                break;
            case 2://秒杀未开始
                tv_seconds_kill_not.setText(FormatUtils.format(R.string.seconds_kill_tip_3, formatTimeInMillis(seckillBean.getStartTime())));
                tv_seconds_kill_not.setVisibility(View.VISIBLE);
                break;
            case 3://秒杀结束
                tv_seconds_kill_end.setVisibility(View.VISIBLE);
                break;
        }
    }

    private  void startCountDown() {
        // Milliseconds left, taken from the session bean; the timer ticks every 1000 ms.
        long countdownTime = seckillBean.getCountdownTime();
        countDownTimer = new CountDownTimer(countdownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms gives 0 days, 1 h, 2 min and 5 s, shown as "01", "02",
                // "05". Whole days are added to the hours, so 90,000,000 ms shows "25", "00", "00".
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                long second = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                String hors = (days * 24 + hours) + "";
                // 0 + hors is string concatenation, so "7" becomes "07"; values with two or more
                // digits stay as they are, so 100 hours shows "100".
                if (hors.length() == 1) {
                    hors = 0 + hors;
                }
                String min = minutes + "";
                if (min.length() == 1) {
                    min = 0 + min;
                }
                String sec = second + "";
                if (sec.length() == 1) {
                    sec = 0 + sec;
                }
                L.e("时间", "" + hors + "-" + min + "-" + sec);
                updateCountdownText(hors, min, sec);
            }

            @Override
            public void onFinish() {
                updateCountdownText("00", "00", "00");

                //重新加载秒杀场次，并重新打开秒杀页。
                ((SecondsKillActivity) context).requestSessions();
                // This intent carries no isUnOpen extra, so the new screen's bindSessions unmarks
                // its first tab.
                Intent intent = new Intent(context, SecondsKillActivity.class);
                context.startActivity(intent);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ((SecondsKillActivity) context).finish();
                    }
                }, 500);
            }
        };
        countDownTimer.start();
    }

    private void updateCountdownText(String h, String m, String s) {
        tv_time_h.setText(h);
        tv_time_m.setText(m);
        tv_time_s.setText(s);

    }

    public static String formatTimeInMillis(long timeMillis) {
        String time = "2018-01-01";
        try {
            Date curDate = new Date(timeMillis);
            // HH:mm in the device's default time zone, so the date part of timeMillis is dropped.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            time = format.format(curDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    private void loadImage(String avatar, ImageView headerTv) {
        // A null or empty URL shows the placeholder banner directly; otherwise GlideUtil receives
        // the URL together with the same drawable.
        if (TextUtils.isEmpty(avatar)) {
            headerTv.setImageResource(R.drawable.index_advertisement_big);
        } else {
            GlideUtil.setImage(context, avatar, headerTv, R.drawable.index_advertisement_big);
        }

    }

    @Override
    protected void loadView() {
        super.loadView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo advances before the request, and onListError moves it back if that page
                // fails.
                pageNo++;
                requestList(pageNo, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so onListLoaded replaces the list instead of
                // appending to it.
                pageNo = 1;
                requestList(pageNo, pageSize);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillListDto.DataBean.ResultBean resultBean = (SeckillListDto.DataBean.ResultBean) listAdapter.getData().get(position);
                id = resultBean.getId();
                // isKill is true for every item status except 1.
                gotoDetail(id, resultBean.getPid(),resultBean.getStatus()!=1?true:false);
            }
        });
    }

    private void gotoDetail(int id, int pid,boolean isKill) {
        int status = seckillBean.getStatus();

        Intent intent = new Intent(context, ShopDetailActivity.class);
        // For an ended session (status 3), only pid is sent, as id. Example otherwise: item 12 of
        // pid 7 with item status 2 sends isKill true, id 12 and pid 7; with item status 1 it sends
        // id 7.
        if (status == 3) {
            //秒杀结束
            intent.putExtra("id", pid);
        } else {
            intent.putExtra("isKill",isKill);
            intent.putExtra("id", isKill?id:pid);
            intent.putExtra("pid",pid);
        }

        // The detail screen opens only when IsFastClick.isFastClick() returns true.
        if (IsFastClick.isFastClick()) {
            context.startActivity(intent);
        }
    }

    /**
     * Page numbers start at 1, with 20 items per page; requestList sends them to the host together
     * with the session id, and the reply comes back through onListLoaded or onListError.
     */
    int pageNo = 1;
    int pageSize = 20;

    protected void requestList(final int page, final int size) {
        ((SecondsKillActivity) context).requestSeckillList(seckillBean.getId(), page, size);
    }

    public static SecondsKillFragment newInstance(SeckillDto.DataBean listBean, int flag) {
        // onCreate reads "content" and "flag" back from these arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", listBean);
        bundle.putInt("flag", flag);
        SecondsKillFragment testFm = new SecondsKillFragment();
        testFm.setArguments(bundle);
        return testFm;
    }

    public void onListLoaded(SeckillListDto bean) {
        loadDiss();
        // Both indicators are closed, whichever of refresh or load-more started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        SeckillListDto.DataBean data = bean.getData();
        List<SeckillListDto.DataBean.ResultBean> result = data.getResult();
        listAdapter.setState(seckillBean.getStatus());
        // Example: after a refresh, pageNo is 1 and 20 items replace the list; a load-more moves
        // pageNo to 2, and the next 20 are appended to make 40.
        if (pageNo == 1) {
            listAdapter.setNewData(result);
        } else {
            listAdapter.addData(result);
        }
        boolean isHasNext = data.isIsHasNext();
        // With no next page, load-more is turned off until a later reply reports more pages.
        if (!isHasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }

        // The empty view and the list swap on the total item count, so an empty later page leaves
        // the earlier items visible.
        ll_nodata.setVisibility(listAdapter.getData().size()==0?View.VISIBLE:View.GONE);
        recyclerView.setVisibility(listAdapter.getData().size()==0?View.GONE:View.VISIBLE);
    }

    /**
     * The host calls this when a list request fails: load-more ends, and a failed later page is
     * requested again by the next one.
     */
    public void onListError() {
        refreshLayout.finishLoadMore();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running countdown from reaching onFinish, which would otherwise
        // reload and reopen the host after this fragment is gone.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }

    }
}
