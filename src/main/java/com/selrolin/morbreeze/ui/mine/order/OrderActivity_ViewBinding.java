/*
 * Connects OrderActivity's annotated view fields to views found by id in the inflated layout and
 * sends touch events on the five state tabs to the activity's onTouch(View). The constructor fills
 * every field and also keeps the five tab views in its own fields, which unbind needs later to
 * remove their touch listeners. unbind nulls the activity's view fields and can run only once per
 * binding.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.CustomViewPager;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity activity;

  /**
   * Copies of the five tab views, kept because unbind must detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View stateView1;
  private View stateView2;
  private View stateView3;
  private View stateView4;
  private View stateView5;

  @SuppressLint("ClickableViewAccessibility") @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    activity = target;

    // The required lookups throw an exception naming the quoted field when the layout lacks the
    // id, so a renamed id fails at bind time rather than with a null later.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.myPager = Utils.findRequiredViewAsType(source, R.id.my_pager, "field 'myPager'", CustomViewPager.class);
    // One lookup serves both the field and the listener, so the same view object is cast into
    // tv_state_1 and stored in stateView1.
    View view = Utils.findRequiredView(source, R.id.tv_state_1, "field 'tv_state_1' and method 'onTouch'");
    target.tv_state_1 = Utils.castView(view, R.id.tv_state_1, "field 'tv_state_1'", TextView.class);
    stateView1 = view;
    stateView1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The MotionEvent is dropped and the activity's boolean result is returned as is, so the
        // activity never learns the event type and its false result leaves the touch unconsumed.
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_2, "field 'tv_state_2' and method 'onTouch'");
    target.tv_state_2 = Utils.castView(view, R.id.tv_state_2, "field 'tv_state_2'", TextView.class);
    stateView2 = view;
    stateView2.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_3, "field 'tv_state_3' and method 'onTouch'");
    target.tv_state_3 = Utils.castView(view, R.id.tv_state_3, "field 'tv_state_3'", TextView.class);
    stateView3 = view;
    stateView3.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_4, "field 'tv_state_4' and method 'onTouch'");
    target.tv_state_4 = Utils.castView(view, R.id.tv_state_4, "field 'tv_state_4'", TextView.class);
    stateView4 = view;
    stateView4.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_5, "field 'tv_state_5' and method 'onTouch'");
    target.tv_state_5 = Utils.castView(view, R.id.tv_state_5, "field 'tv_state_5'", TextView.class);
    stateView5 = view;
    stateView5.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    target.f_tv_right = Utils.findRequiredViewAsType(source, R.id.f_tv_right, "field 'f_tv_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.activity;
    // A second unbind throws, because the first one already set the activity reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.topView = null;
    target.toolbar = null;
    target.f_title_tv = null;
    target.myPager = null;
    target.tv_state_1 = null;
    target.tv_state_2 = null;
    target.tv_state_3 = null;
    target.tv_state_4 = null;
    target.tv_state_5 = null;
    target.f_tv_right = null;

    // Removing the listeners drops the inner classes that hold the final target, so the views no
    // longer keep the activity reachable.
    stateView1.setOnTouchListener(null);
    stateView1 = null;
    stateView2.setOnTouchListener(null);
    stateView2 = null;
    stateView3.setOnTouchListener(null);
    stateView3 = null;
    stateView4.setOnTouchListener(null);
    stateView4 = null;
    stateView5.setOnTouchListener(null);
    stateView5 = null;
  }
}
