/*
 * Shows a first-run guide of four full-screen images that the user swipes through one page at a
 * time. init marks the guide as seen in MySp and builds the image list. initView puts that list
 * into a horizontal RecyclerView that snaps to pages. A click reported by the adapter opens
 * MainActivity with "isLead" set to true and closes the guide. Pressing back ends the whole app
 * rather than returning to an earlier screen.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.adapter.GuideAdapter;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.base.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    private GuideAdapter adapter;

    @BindView(R.id.guide_pager_rv)
    RecyclerView guidePagerRv;
    /**
     * Drawable resource ids, in the order the pages appear.
     */
    List<Integer> guideImages;


    @Override
    public int intiLayout() {
        return R.layout.activity_guide_page;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        // The guide makes no network calls, so it has no action.
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void init() {
        super.init();
        // The seen flag is saved as soon as the screen initializes, before the user pages through,
        // so leaving early still counts.
        MySp.setGuideShown(getApplicationContext(), true);

        guideImages = new ArrayList<>();
        guideImages.add(R.drawable.gui_one);
        guideImages.add(R.drawable.gui_two);
        guideImages.add(R.drawable.gui_three);
        guideImages.add(R.drawable.gui_four);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new GuideAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        // The snap helper stops each fling on exactly one item, so the horizontal list behaves
        // like a pager.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(guidePagerRv);
        guidePagerRv.setLayoutManager(manager);
        guidePagerRv.setAdapter(adapter);
        adapter.setItems(guideImages);
        adapter.setClickListener(new GuideAdapter.OnClickListener() {
            @Override
            public void onClick() {
                // Sends "isLead" as true to MainActivity and clears the inherited isNeedAnim flag
                // before closing.
                Intent intent = new Intent(context, MainActivity.class);
               intent.putExtra("isLead" ,true);
                startActivity(intent);
                isNeedAnim = false;
                finish();
            }
        });

        // The permission check runs only when the inherited isNeedCheck flag is set.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }

    }


    @Override
    protected void loadView() {
        super.loadView();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, it closes every activity in ActivityStack and kills its
        // own process.
        super.onBackPressed();
        ActivityStack.getInstance().exit();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
