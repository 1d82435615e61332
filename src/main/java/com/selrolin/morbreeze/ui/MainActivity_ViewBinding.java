/*
 * Wires MainActivity's views from a source View into the activity's fields and routes touches on
 * five tab containers to the activity's onTouch(View), then undoes both in unbind. The constructor
 * looks up each view by id through ButterKnife's Utils and casts it to the field's declared type.
 * It also keeps the five tab views in this object's own fields, so unbind can detach their touch
 * listeners after the activity's fields have been nulled. unbind may run only once: the cleared
 * target makes a second call throw.
 */
package com.selrolin.morbreeze.ui;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. It stays non-null until unbind, and null afterwards marks the bindings as
     * cleared.
     */
    private MainActivity target;

    /**
     * Tab views held apart from the target's fields so that unbind can still reach them to remove
     * their touch listeners.
     */
    private View viewLinHome;
    private View viewLinClassify;
    private View viewLinFriend;
    private View viewLinCar;
    private View viewLinMy;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // Every lookup below is required, so the layout must contain all eleven ids with views of
        // the cast types, or Utils throws here.
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.myPager = Utils.findRequiredViewAsType(source, R.id.my_pager, "field 'myPager'", CustomViewPager.class);
        target.activity_first_main_device = Utils.findRequiredViewAsType(source, R.id.activity_first_main_device, "field 'activity_first_main_device'", FrameLayout.class);
        // The view local is reused for each tab: it is looked up once, cast into the activity's
        // field, saved here and given a touch listener.
        view = Utils.findRequiredView(source, R.id.lin_home, "field 'linHome' and method 'onTouch'");
        target.linHome = Utils.castView(view, R.id.lin_home, "field 'linHome'", LinearLayout.class);
        viewLinHome = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // The MotionEvent is dropped, so the activity decides from the touched view alone.
                // Its boolean return tells Android whether the touch was consumed.
                return target.onTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_classify, "field 'linClassify' and method 'onTouch'");
        target.linClassify = Utils.castView(view, R.id.lin_classify, "field 'linClassify'", LinearLayout.class);
        viewLinClassify = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_friend, "field 'linFriend' and method 'onTouch'");
        target.linFriend = Utils.castView(view, R.id.lin_friend, "field 'linFriend'", LinearLayout.class);
        viewLinFriend = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_car, "field 'linCar' and method 'onTouch'");
        // Unlike the other four tabs, this container must be a RelativeLayout for the cast to
        // succeed.
        target.linCar = Utils.castView(view, R.id.lin_car, "field 'linCar'", RelativeLayout.class);
        viewLinCar = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_my, "field 'linMy' and method 'onTouch'");
        target.linMy = Utils.castView(view, R.id.lin_my, "field 'linMy'", LinearLayout.class);
        viewLinMy = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0);
            }
        });
        target.hsvContent = Utils.findRequiredViewAsType(source, R.id.hsv_content, "field 'hsvContent'", LinearLayout.class);
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", LinearLayout.class);
        target.carNumTv = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'carNumTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a second unbind throws even if the steps
        // below failed part way.
        this.target = null;

        target.topView = null;
        target.myPager = null;
        target.activity_first_main_device = null;
        target.linHome = null;
        target.linClassify = null;
        target.linFriend = null;
        target.linCar = null;
        target.linMy = null;
        target.hsvContent = null;
        target.tabBar = null;
        target.carNumTv = null;

        // The saved tab views are used here because the activity's references to them were nulled
        // above.
        viewLinHome.setOnTouchListener(null);
        viewLinHome = null;
        viewLinClassify.setOnTouchListener(null);
        viewLinClassify = null;
        viewLinFriend.setOnTouchListener(null);
        viewLinFriend = null;
        viewLinCar.setOnTouchListener(null);
        viewLinCar = null;
        viewLinMy.setOnTouchListener(null);
        viewLinMy = null;
    }
}
