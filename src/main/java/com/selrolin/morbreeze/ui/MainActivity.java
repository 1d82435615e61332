/*
 * Hosts the app's five main tab fragments in a CustomViewPager under a custom tab bar. A touch on
 * a tab or a page change sets the static selectedTab, moves the pager and highlights one tab.
 * Static pending flags let other screens request the friend or home tab, and onResume consumes
 * them. Two back presses within 2000 ms end the app. updateCarNum drives the car badge.
 */
package com.selrolin.morbreeze.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.ui.car.CarFragment;
import com.selrolin.morbreeze.ui.classify.ClassifyFragment;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.main.MainFragment;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.cusview.CustomViewPager;
import com.pgyersdk.crash.PgyCrashManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainActivity extends UserBaseActivity {

	/**
	 * Static, so it survives between instances. initViewPager reads it to pick the starting tab;
	 * onDestroy resets it to 0.
	 */
	public static int selectedTab = 0;

	public static boolean pendingClassifyTab = false;

	/**
	 * Read and cleared in onResume. If both are set, the friend tab wins and the home flag stays
	 * set until a later resume.
	 */
	public static boolean pendingFriendTab = false;
	public static boolean pendingHomeTab = false;

	@BindView(R.id.hsv_content)
	LinearLayout hsvContent;
	@BindView(R.id.tab_bar)
	LinearLayout tabBar;
	@BindView(R.id.top_view)
	View topView;
	@BindView(R.id.lin_home)
	LinearLayout linHome;
	@BindView(R.id.lin_classify)
	LinearLayout linClassify;
	@BindView(R.id.lin_friend)
	LinearLayout linFriend;
	@BindView(R.id.lin_car)
	RelativeLayout linCar;
	@BindView(R.id.lin_my)
	LinearLayout linMy;
	@BindView(R.id.tv_car_num)
	TextView carNumTv;
	@BindView(R.id.my_pager)
	CustomViewPager myPager;
	@BindView(R.id.activity_first_main_device)
	FrameLayout activity_first_main_device;

	MainFragment mainFragment;
	ClassifyFragment classifyFragment;
	FriendFragment friendFragment;
	CarFragment carFragment;
	MineFragment mineFragment;

	private MyFragmentPagerAdapter pagerAdapter;

	/**
	 * The index constants match the order in which initViewPager appends fragments, so each index
	 * is also a pager position.
	 */
	private int tabCount = 6, indexHome = 0, indexClassify = 1, indexFriend = 2, indexCar = 3, indexMine = 4;

	private ArrayList<Fragment> fragments;

	@Override
	public int intiLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate, so savedState is already set for anything that call
		// runs.
		this.savedState = savedInstanceState;
		super.onCreate(savedInstanceState);
		Activity activity = this ;
		WeakReference<Activity> weakReference = new WeakReference<>(activity);
		// Registers this activity through a weak reference. ActivityStack.exit() on the double
		// back press acts on that stack.
		ActivityStack.getInstance().addActivity(weakReference);
		PgyCrashManager.fs();
		afterCreate();

	}


	/**
	 * Set by the first back press and never cleared here, so from then on each press is timed
	 * against lastBackPressTime.
	 */
	private boolean exitPending = false;
	private boolean secondaryFlag = false;

	@OnTouch({ R.id.lin_home, R.id.lin_classify, R.id.lin_friend, R.id.lin_car, R.id.lin_my })
	public boolean onTouch(View v) {
		int vId = v.getId();
		// White is applied for every tab, and the home branch then replaces it with icon_main_bg.
		activity_first_main_device.setBackgroundResource(R.color.white);
		if (vId == R.id.lin_home) {
			selectedTab = indexHome;
			activity_first_main_device.setBackgroundResource(R.drawable.icon_main_bg);

		} else if (vId == R.id.lin_classify) {
			selectedTab = indexClassify;
		} else if (vId == R.id.lin_friend) {
			selectedTab = indexFriend;
		} else if (vId == R.id.lin_car) {
			selectedTab = indexCar;
		} else if (vId == R.id.lin_my) {
			selectedTab = indexMine;
			MineFragment.needRefresh=true;

		}

		// Jumps without animation. Returning false leaves the touch unconsumed, so the tab views
		// still receive it, and the page listener then updates the highlight.
		myPager.setCurrentItem(selectedTab, false);
		return false;
	}

	public void selectClassifyTab() {
		selectedTab = indexClassify;
		myPager.setCurrentItem(selectedTab, false);

	}

	public void setStatusBarStyle(boolean darkFont, int barColor) {
		mImmersionBar.statusBarDarkFont(darkFont).statusBarColor(barColor).init();
	}

	private void initViewPager() {
		fragments = new ArrayList<Fragment>();
		// Each case creates one tab fragment and appends it in index order. Only the fragment at
		// selectedTab keeps its default visible hint; every other one gets false.
		for (int i = 0; i < tabCount; i++) {
			switch (i) {
			case 0:
				mainFragment = new MainFragment();
				if (selectedTab != indexHome) {
					mainFragment.setUserVisibleHint(false);
				}
				fragments.add(mainFragment);
				break;
			case 1:
				classifyFragment = new ClassifyFragment();
				if (selectedTab != indexClassify) {
					classifyFragment.setUserVisibleHint(false);
				}
				fragments.add(classifyFragment);
				break;
			case 2:
				friendFragment = new FriendFragment();
				if (selectedTab != indexFriend) {
					friendFragment.setUserVisibleHint(false);
				}
				fragments.add(friendFragment);
				break;
			case 3:
				carFragment = new CarFragment();
				if (selectedTab != indexCar) {
					carFragment.setUserVisibleHint(false);
				}
				fragments.add(carFragment);
				break;
			case 4:
				mineFragment = new MineFragment();
				if (selectedTab != indexMine) {
					mineFragment.setUserVisibleHint(false);
				}
				fragments.add(mineFragment);
				break;
			}
		}

		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

		myPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				L.e("xx", "onPageSelected " + position);
				selectedTab = position;
				updateTabSelection(selectedTab);
			}

		});
		pagerAdapter.setFragments(fragments);

		// Highlights the tab at once, because the pager has no adapter until the delayed runnable
		// runs.
		updateTabSelection(selectedTab);
		// Attaches the adapter after 500 ms on the calling thread's looper. It then restores
		// selectedTab, and with limit tabCount no tab page is torn down when switching.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				myPager.setAdapter(pagerAdapter);
				myPager.setCurrentItem(selectedTab, false);
				myPager.setOffscreenPageLimit(tabCount);
			}
		}, 500);
	}

	@Override
	protected BaseAction createAction() {
		return null;
	}

	@Override
	protected void init() {
		super.init();
		initViewPager();
		mImmersionBar.fitsSystemWindows(true).keyboardEnable(false).statusBarDarkFont(true).addTag("main").init();
		handleIntentData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both branches clear their flag before acting, so each request switches tabs only once.
		if (pendingFriendTab) {
			pendingFriendTab = false;
			selectedTab = indexFriend;
			updateTabSelection(selectedTab);
			myPager.setCurrentItem(indexFriend, false);
		} else if (pendingHomeTab) {
			pendingHomeTab = false;
			selectedTab = indexHome;
			updateTabSelection(selectedTab);
			myPager.setCurrentItem(indexHome, false);

		}
		// Re-sets the status bar when resuming on the mine tab.
		if (selectedTab == indexMine) {
			setStatusBarStyle(true, R.color.white);
		}
		if (selectedTab == indexCar) {
			// Re-marks the car fragment as visible on each resume while the car tab is selected.
			carFragment.setUserVisibleHint(true);
		}
	}

	/**
	 * Clears all five tabs and then selects one. An index outside 0 to 4 leaves none highlighted.
	 */
	private void updateTabSelection(int index) {
		linHome.setSelected(false);

		linClassify.setSelected(false);

		linFriend.setSelected(false);
		linCar.setSelected(false);
		linMy.setSelected(false);

		switch (index) {
		case 0:
			linHome.setSelected(true);
			break;

		case 1:
			linClassify.setSelected(true);
			break;
		case 2:
			linFriend.setSelected(true);
			break;
		case 3:
			linCar.setSelected(true);
			break;
		case 4:
			linMy.setSelected(true);
			break;
		}
	}

	private long lastBackPressTime;

	@Override
	public void onDestroy() {
		// Reset before super.onDestroy so the next MainActivity builds its pager on the home tab.
		selectedTab = 0;
		super.onDestroy();
		context = null;
		activity = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// Example: the first press at down time 1000 shows the toast and arms the exit. A
			// press at 2500 is within 2000 ms and exits. A press at 4000 instead shows the toast
			// again and restarts the window from 4000.
			if (!exitPending) {
				showToast(R.string.main_exit);
				lastBackPressTime = event.getDownTime();
				exitPending = true;
			} else {
				long currentTime = event.getDownTime();
				if (currentTime - lastBackPressTime <= 2000) {
					ActivityStack.getInstance().exit();
					Process.killProcess(Process.myPid());
					return super.onKeyDown(keyCode, event);
				} else {
					showToast(R.string.main_exit);
					lastBackPressTime = event.getDownTime();
				}
			}
			// Back presses that do not exit are consumed, so the activity is not closed.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 处理启动时传入的 Uri 数据
	 */
	private void handleIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri != null) {
				// Only the host part of the launch Uri is read, and it is only logged.
				String path = uri.getHost();
				L.e("app_initGetData", path);
			}
		}
	}

	Bundle savedState;

	public void updateCarNum(int num) {
		// Zero hides the badge; other values show it. Below 10 the value is padded with spaces (5
		// becomes " 5 "), 10 to 99 is shown as is (42 becomes "42"), and above 99 it is capped as
		// "99+".
		carNumTv.setVisibility((num == 0) ? View.GONE : View.VISIBLE);
		if (num < 10) {
			carNumTv.setText(" " + num + " ");
		} else if (num > 99) {
			carNumTv.setText("99+");
		} else {
			carNumTv.setText(num + "");
		}

	}

}
