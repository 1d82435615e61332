/*
 * Hosts the pass, audit and audit-fail post lists as pages 0, 1 and 2 of a ViewPager. It is also
 * the one path through which those lists load and delete posts. A fragment calls loadPosts with
 * its audit type (2 pass, 1 audit, 3 audit-fail); the activity queues that type, sends the request
 * through MyPostAction, and routes showPost or onError back to the fragment by the type it
 * dequeues. The static currentTab keeps the selected page across instances until finish resets it.
 * Header highlighting follows page changes through updateTabs.
 */
package com.selrolin.morbreeze.ui.mine.mypost;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.MyPostAction;
import com.selrolin.morbreeze.model.PostDto;
import com.selrolin.morbreeze.model.RelpyDto;
import com.selrolin.morbreeze.ui.impl.PostView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyPostActivity extends UserBaseActivity implements PostView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.one_tv)
    TextView oneTv;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.re_one_ll)
    LinearLayout reOneLl;
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.re_two_ll)
    LinearLayout reTwoLl;
    @BindView(R.id.three_tv)
    TextView threeTv;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.re_three_ll)
    LinearLayout reThreeLl;
    @BindView(R.id.suspension_bar)
    LinearLayout suspensionBar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.one_red_tv)
    TextView oneRedTv;
    @BindView(R.id.two_red_tv)
    TextView twoRedTv;
    @BindView(R.id.three_red_tv)
    TextView threeRedTv;


    /**
     * Static, so a new instance opens on the tab last selected. onTouch and onPageSelected update
     * it, initViewPager reads it for the first page and the visibility hints, and finish resets it
     * to 0.
     */
    public static int currentTab = 0;
    PassFragment passFragment;
    AuditFragment auditFragment;
    AuditFailFragment auditFailFragment;
    private ArrayList<Fragment> fragments;

    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * The loop in initViewPager runs four times, but index 3 adds nothing, so the pager gets three
     * pages.
     */
    private int tabCount = 4;
    private final int tabIndex0 = 0;
    private final int tabIndex1 = 1;
    private final int tabIndex2 = 2;
    private final int tabIndex3 = 3;

    int type = 1;

    boolean[] tabChecked = {false, false, false, false};
    boolean[] tabLoaded = {false, false, false, false};
    int[] tabPages = {1, 1, 1, 1};

    boolean hasLoaded = false;

    /**
     * Carries the delayed pager setup; onDestroy clears it so the runnable does not touch views
     * after the activity is gone.
     */
    private final Handler handler = new Handler();


    @Override
    protected BaseAction createAction() {
        return createMyPostAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_my_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a weak reference, so the stack alone does not keep this activity
        // alive.
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    protected MyPostAction createMyPostAction() {
        return new MyPostAction(this);
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("message").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fTitleTv.setText(ResUtil.getString(R.string.mine_tab_13));

        fTitleTv.setTextColor(getResources().getColor(R.color.textcolor_1));
    }

    /**
     * The order in which fragments are added fixes the page positions: 0 pass, 1 audit, 2
     * audit-fail. onTouch and updateTabs depend on these positions.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            switch (i) {
                case 0:
                    passFragment = new PassFragment();
                    // Only the fragment at currentTab keeps its default visible hint; the others
                    // start hidden, so only the opening tab is treated as visible at first.
                    if (currentTab != 0) {
                        passFragment.setUserVisibleHint(false);
                    }
                    fragments.add(passFragment);
                    break;
                case 1:
                    auditFragment = new AuditFragment();
                    if (currentTab != 1) {
                        auditFragment.setUserVisibleHint(false);
                    }
                    fragments.add(auditFragment);
                    break;
                case 2:
                    auditFailFragment = new AuditFailFragment();
                    if (currentTab != 2) {
                        auditFailFragment.setUserVisibleHint(false);
                    }
                    fragments.add(auditFailFragment);
                    break;
                default:
                    break;
            }
        }

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.e("xx", "onPageSelected " + position);
                // Example: selecting page 2 sets type to 3 and currentTab to 2, and then
                // highlights the third header.
                type = position + 1;
                currentTab = position;
                updateTabs(currentTab);
            }
        });

        pagerAdapter.setFragments(fragments);
        // Headers are highlighted at once, before the pager has an adapter.
        updateTabs(currentTab);
        // The pager gets its adapter only after 500 ms, so no page exists or loads before then. An
        // offscreen limit of 4 keeps all three pages alive, and each keeps its list and pageNo
        // across tab switches.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentTab);
                viewPager.setOffscreenPageLimit(4);
            }
        }, 500);

    }


    /**
     * Runs for every touch event on a header, not only a completed tap. It returns false so the
     * event is not consumed, and setCurrentItem fires onPageSelected when the page actually
     * changes.
     */
    @OnTouch({R.id.re_one_ll, R.id.re_three_ll, R.id.re_two_ll})
    public boolean onTouch(View view) {
        switch (view.getId()) {
            case R.id.re_one_ll:
                currentTab = 0;
                break;
            case R.id.re_three_ll:
                currentTab = 2;
                break;
            case R.id.re_two_ll:
                currentTab = 1;
                break;
        }
        viewPager.setCurrentItem(currentTab);
        return false;
    }


    /**
     * All three headers are cleared first, then one is selected; a selectedItem outside 0 to 2
     * leaves none highlighted.
     */
    private void updateTabs(int selectedItem) {
        setTabState(reOneLl, view1, false, View.INVISIBLE);
        setTabState(reTwoLl, view2, false, View.INVISIBLE);
        setTabState(reThreeLl, view3, false, View.INVISIBLE);
        switch (selectedItem) {
            case 0:
                setTabState(reOneLl, view1, true, View.VISIBLE);
                break;
            case 1:
                setTabState(reTwoLl, view2, true, View.VISIBLE);
                break;
            case 2:
                setTabState(reThreeLl, view3, true, View.VISIBLE);
                break;
        }
    }

    /**
     * Selected state drives the header and its indicator; visibility shows the indicator only
     * under the chosen tab.
     */
    protected void setTabState(View tabLayout, View image, boolean isSelect, int visibility) {
        tabLayout.setSelected(isSelect);
        image.setSelected(isSelect);
        image.setVisibility(visibility);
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

    /**
     * The audit type that showPost uses to pick the fragment: 1 goes to the audit tab, 2 to the
     * pass tab, 3 to the audit-fail tab. Each request sets it, and each answer sets it back to the
     * type of the request it answers.
     */
    private int auditType = 0;
    /**
     * The audit types of the pending list requests, oldest first; an answer belongs to the oldest,
     * and only a pending request's failure reaches a tab.
     */
    private final LinkedList<Integer> pendingAudits = new LinkedList<>();

    public void loadPosts(int audit,int pageNo, int pageSize) {
        auditType = audit;
        // With no network, no loading dialog is shown and no request is made; the tab stops
        // loading.
        if (CheckNetwork.checkNetwork(MyPostActivity.this)) {
            loadDialog(getString(R.string.main_loading));
            // The type is queued only when a request is really sent, so the queue holds exactly
            // the outstanding list requests.
            pendingAudits.add(audit);
            ((MyPostAction) baseAction).loadComments(audit,pageNo, pageSize);
        } else {
            showPostError();
        }
    }

    /**
     * Ends the loading of the tab whose list request failed, picked by auditType as in showPost.
     */
    private void showPostError() {
        // An auditType other than 1, 2 or 3, such as the initial 0, reaches no tab.
        switch (auditType) {
            case 1:
                auditFragment.showLoadError();
                break;
            case 2:
                passFragment.showLoadError();
                break;
            case 3:
                auditFailFragment.showLoadError();
                break;
        }
    }

    @Override
    public void finish() {
        // Resetting the static tab makes the next opening start on the pass list.
        currentTab = 0;
        super.finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Registration with the event bus is paired with onResume, so the action is registered
        // only while the activity is resumed.
        if (baseAction != null) {
            ((MyPostAction) baseAction).unregisterEventBus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            ((MyPostAction) baseAction).registerEventBus();
        }
    }
    /**
     * The id is wrapped in a one-element list for deletePosts. Without network nothing is sent and
     * no message is shown.
     */
    public void delete(int id){
        List<RelpyDto> relpyDtos = new ArrayList<>();
        RelpyDto relpyDto = new RelpyDto();
        relpyDto.setId(id);
        relpyDtos.add(relpyDto);
        if (CheckNetwork.checkNetwork(MyPostActivity.this)) {
            ((MyPostAction) baseAction).deletePosts(relpyDtos);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed runnables are dropped before teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showPost(PostDto postDto) {
        loadDiss();
        // The oldest queued type decides the tab. Example: the audit tab asks (1), then the
        // audit-fail tab asks (3); the first answer goes to the audit tab even though auditType is
        // 3 when it arrives. With an empty queue, the last auditType is used.
        if (!pendingAudits.isEmpty()) {
            auditType = pendingAudits.poll();
        }
        // A failure while a fragment applies the data, such as a missing result list, is printed
        // rather than crashing the activity.
        try {
            switch (auditType) {
                case 1:
                    auditFragment.showPostData(postDto);
                    break;
                case 2:
                    passFragment.showPosts(postDto);
                    break;
                case 3:
                    auditFailFragment.showPostData(postDto);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showPostEmpty() {
        // Shows a toast, then reloads page 1 of the tab named by the current auditType. The new
        // loadPosts call queues its own entry.
        loadDiss();
        showToast(getString(R.string.mine_tab_135));
        loadPosts(auditType,1, 20);
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showToast(msg);
        // With nothing queued, the toast is the only effect and no tab's pageNo changes.
        if (!pendingAudits.isEmpty()) {
            auditType = pendingAudits.poll();
            showPostError();
        }
    }

    /**
     * Asks before deleting: the confirm button deletes the post and closes the dialog, while the
     * close button or a touch outside closes it without deleting.
     */
    public void show(final int id) {
            final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
            dialog.setCanceledOnTouchOutside(true);
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_remove, null);
            TextView tv = (TextView) inflate.findViewById(R.id.tv_txt);
            tv.setText(getString(R.string.mine_tab_136));
            TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
            TextView tv_close = (TextView) inflate.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(id);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(inflate);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 20;//设置Y轴偏移量
            dialogWindow.setAttributes(lp);
            dialog.show();
        }

}
