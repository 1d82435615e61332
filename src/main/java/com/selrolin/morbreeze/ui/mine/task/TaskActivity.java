/*
 * Displays a user's avatar, name, level label and two mission counts, with each count also drawn
 * as that many placeholder cells in an eight-column grid. The UserDto.DataBean arrives in the
 * intent extra "data". initTitlebar reads it into a field, and initView builds the adapters, fills
 * both grids through fillAdapters and sets the profile texts from it. Tapping one of the two doubt
 * text views opens the tip Dialog: the masonry one with the first string set, the start one with
 * the second.
 */
package com.selrolin.morbreeze.ui.mine.task;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.DiamondAdapter;
import com.selrolin.morbreeze.adapter.TaskAdapter;
import com.selrolin.morbreeze.model.UserDto;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_masonry)
    RecyclerView recyclerMasonry;
    @BindView(R.id.recycler_star)
    RecyclerView recyclerStar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout llNonetwork;
    @BindView(R.id.ll_nonetwork_start)
    LinearLayout llNonetworkStart;
    @BindView(R.id.header_iv)
    ImageView headerIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;


    @BindView(R.id.doubt_masonry_tv)
    TextView doubtMasonryTv;

    @BindView(R.id.masonry_count_tv)
    TextView masonryCountTv;
    @BindView(R.id.doubt_start_tv)
    TextView doubtStartTv;
    @BindView(R.id.start_count_tv)
    TextView startCountTv;

    /**
     * Set in initTitlebar from the intent extra. initView dereferences it, so initTitlebar has to
     * run first and the extra must be present, or initView throws a NullPointerException.
     */
    private UserDto.DataBean data;
    DiamondAdapter masonryAdapter;
    TaskAdapter starAdapter;

    /**
     * 目标布局文件
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference lets ActivityStack track this screen without keeping it reachable after
        // it finishes.
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    /**
     * 目标中的操作类
     */
    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        // Makes top_view the title bar under the status bar, asks for dark status-bar icons and
        // stores the configuration under a tag.
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("ProgressActivity").init();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        data = (UserDto.DataBean) getIntent().getSerializableExtra("data");

        fTitleTv.setText(getString(R.string.mine_tab_35));
    }

    @Override
    protected void initView() {
        super.initView();

        masonryAdapter = new DiamondAdapter(context);
        // With eight columns, a count of 10 lays out as one full row of 8 and a second row of 2.
        recyclerMasonry.setLayoutManager(new GridLayoutManager(context, 8));
        recyclerMasonry.setItemAnimator(new DefaultItemAnimator());
        recyclerMasonry.setAdapter(masonryAdapter);

        starAdapter = new TaskAdapter(context);
        recyclerStar.setLayoutManager(new GridLayoutManager(context, 8));
        recyclerStar.setItemAnimator(new DefaultItemAnimator());
        recyclerStar.setAdapter(starAdapter);

        // sta is the masonry count and star the start count; fillAdapters takes the start count
        // first, matching its parameter order.
        int sta = data.getMissionMasonryCount();
        int star = data.getMissionStartCount();
        //填充recycler的布局数据
        fillAdapters(star, starAdapter, sta, masonryAdapter);

        setAvatar(data.getAvatar());
        String name = data.getNickname();
        // A null nickname falls back to the mobile number; an empty nickname is shown as empty
        // text.
        userNameTv.setText(name == null ? data.getMobile() : name);
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.type_level));
        // type is 1-based: type 1 takes the first entry of type_level and type 3 the third. A type
        // of 0, or one above the array length, throws IndexOutOfBoundsException.
        positionTv.setText(strings.get(data.getType() - 1));


        setCountText(data.getMissionStartCount() + "", startCountTv);
        setCountText(data.getMissionMasonryCount() + "", masonryCountTv);

    }

    /**
     * Writes tip into textV, using empty text for null.
     */
    protected void setCountText(String tip, TextView textV) {
        textV.setText(tip == null ? "" : tip);
    }

    private void setAvatar(String url) {
        // A null or empty URL shows the default header directly; otherwise the URL and the default
        // header go to GlideUtil.setImageCircle.
        if (TextUtils.isEmpty(url)) {
            headerIv.setImageResource(R.drawable.selrolin_default_header);
        } else {
            GlideUtil.setImageCircle(context, url, headerIv,
                    R.drawable.selrolin_default_header);
        }
    }

    @Override
    protected void loadView() {
        super.loadView();

        starAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }


    /**
     * Both doubt text views reach this method through the binding. The masonry view opens the
     * dialog with true and the start view with false.
     */
    @OnClick({R.id.doubt_masonry_tv, R.id.doubt_start_tv})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.doubt_masonry_tv:
                showDoubtDialog(true);
                break;
            case R.id.doubt_start_tv:
                showDoubtDialog(false);
                break;
            default:
                break;
        }
    }


    public void showDoubtDialog(boolean person) {
        // A new dialog is built on each tap, and setData runs before show so that the dialog's
        // onCreate reads the chosen flag.
        Dialog dialog = new Dialog(this, R.style.InputDialog);

        dialog.setData(person);

        dialog.setCanceledOnTouchOutside(true);//外部点击取消

        //获取屏幕宽高
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//dialog位置

        // Width and height are set to MATCH_PARENT and written back before show, so the dialog
        // window spans the whole screen; the 80 percent figures above are only logged.
        WindowManager.LayoutParams lp = window.getAttributes();

        L.e("lsh", "width" + display.getWidth() * 0.8f);
        L.e("lsh", "width" + display.getHeight() * 0.8f);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        dialog.show();

    }


    /**
     * Builds one list of starNum placeholder strings for the start grid and another of masonryNum
     * strings for the masonry grid, and hands each to setNewData, so each grid shows exactly that
     * many cells. For a count of 3 the list is 第一0, 第一1, 第一2; a zero or negative count leaves the
     * loop unrun and the grid empty.
     */
    private void fillAdapters(int starNum, TaskAdapter taskAdapter, int masonryNum, DiamondAdapter masonryAdapter) {
        List<String> stringList;
        stringList = new ArrayList<>();
        for (int i = 0; i < starNum; i++) {
            stringList.add("第一" + i);
        }
        taskAdapter.setNewData(stringList);

        stringList = new ArrayList<>();
        for (int i = 0; i < masonryNum; i++) {
            stringList.add("第一" + i);
        }
        masonryAdapter.setNewData(stringList);
    }
}
