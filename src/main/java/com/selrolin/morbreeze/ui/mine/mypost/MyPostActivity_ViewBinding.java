/*
 * Connects MyPostActivity's view fields to views found by id in the given layout, and sends
 * touches on three tab rows to the activity's onTouch. The constructor looks up every view, checks
 * the type where the field is typed, and keeps the three tab rows so that unbind can later remove
 * their listeners. unbind clears the target, every bound field and the listeners. It may run only
 * once, because a second call throws.
 */
package com.selrolin.morbreeze.ui.mine.mypost;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class MyPostActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here is how a repeated unbind is
     * detected.
     */
    private MyPostActivity target;
    /**
     * The three tab rows are kept here only so that unbind can detach the touch listeners set on
     * them.
     */
    private View tabOneView;
    private View tabTwoView;
    private View tabThreeView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public MyPostActivity_ViewBinding(MyPostActivity target, View source) {
        this.target = target;

        // findRequiredView throws when source has no view with this id. The quoted text names the
        // field, and for tab rows also onTouch, in that exception's message.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.oneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
        target.oneRedTv = Utils.findRequiredViewAsType(source, R.id.one_red_tv, "field 'oneRedTv'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");

        View view;
        // One lookup serves both the reOneLl field and the listener, so the row is searched for
        // once; castView then only checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.re_one_ll, "field 'reOneLl' and method 'onTouch'");
        target.reOneLl = Utils.castView(view, R.id.re_one_ll, "field 'reOneLl'", LinearLayout.class);
        tabOneView = view;
        // Whatever target.onTouch returns decides whether this touch is consumed; true skips the
        // row's own touch handling. Every MotionEvent of a gesture reaches onTouch, but it
        // receives only the view and not the event, so it cannot tell down from up.
        tabOneView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v);
            }
        });

        target.twoTv = Utils.findRequiredViewAsType(source, R.id.two_tv, "field 'twoTv'", TextView.class);
        target.twoRedTv = Utils.findRequiredViewAsType(source, R.id.two_red_tv, "field 'twoRedTv'", TextView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
        // The second row follows the same lookup, cast and listener steps as the first, and also
        // reports to the shared onTouch.
        view = Utils.findRequiredView(source, R.id.re_two_ll, "field 'reTwoLl' and method 'onTouch'");
        target.reTwoLl = Utils.castView(view, R.id.re_two_ll, "field 'reTwoLl'", LinearLayout.class);
        tabTwoView = view;
        tabTwoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v);
            }
        });


        target.threeTv = Utils.findRequiredViewAsType(source, R.id.three_tv, "field 'threeTv'", TextView.class);
        target.threeRedTv = Utils.findRequiredViewAsType(source, R.id.three_red_tv, "field 'threeRedTv'", TextView.class);
        target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
        // For the third row, onTouch tells the three rows apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.re_three_ll, "field 'reThreeLl' and method 'onTouch'");
        target.reThreeLl = Utils.castView(view, R.id.re_three_ll, "field 'reThreeLl'", LinearLayout.class);
        tabThreeView = view;
        tabThreeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v);
            }
        });


        target.suspensionBar = Utils.findRequiredViewAsType(source, R.id.suspension_bar, "field 'suspensionBar'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyPostActivity target = this.target;
        // target is cleared before any field, so a second unbind fails here rather than working on
        // an activity that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.fTitleTv = null;
        target.toolbar = null;
        target.frameLayout = null;
        target.oneTv = null;
        target.oneRedTv = null;
        target.view1 = null;
        target.reOneLl = null;
        target.twoTv = null;
        target.twoRedTv = null;
        target.view2 = null;
        target.reTwoLl = null;
        target.threeTv = null;
        target.threeRedTv = null;
        target.view3 = null;
        target.reThreeLl = null;
        target.suspensionBar = null;
        target.viewPager = null;
        target.loading = null;

        // Each anonymous listener captures the activity, so detaching it stops the row from
        // keeping the activity reachable once unbind has run.
        tabOneView.setOnTouchListener(null);
        tabOneView = null;
        tabTwoView.setOnTouchListener(null);
        tabTwoView = null;
        tabThreeView.setOnTouchListener(null);
        tabThreeView = null;
    }
}
