/*
 * Looks up each annotated view of PayPasswordActivity in the given root view by its resource id
 * and assigns it to the matching field of the activity. unbind later releases the activity
 * reference. Butter Knife's Utils lookups fail with an error naming the field when an id is
 * missing or the view has another type.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.view.VirtualKeyboardView;

public class PayPasswordActivity_ViewBinding implements Unbinder {

  /**
   * The activity whose fields are filled; unbind sets it to null.
   */
  private PayPasswordActivity target;

  /**
   * Must run on the main thread, as marked. Every field is required, so a layout lacking any of
   * these ids fails here rather than later with a null field.
   */
  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target, View source) {
    this.target = target;

    // topView is bound as a plain View with no type check. Every other field uses the typed
    // lookup, which also casts to the given class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.f_title_tv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'f_title_tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.pwdTitleTv = Utils.findRequiredViewAsType(source, R.id.pwd_title_tv, "field 'pwdTitleTv'", TextView.class);
    target.pwdTipTv = Utils.findRequiredViewAsType(source, R.id.pwd_tip_tv, "field 'pwdTipTv'", TextView.class);
    target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);
    target.imgPass1 = Utils.findRequiredViewAsType(source, R.id.img_pass1, "field 'imgPass1'", ImageView.class);
    target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);
    target.imgPass2 = Utils.findRequiredViewAsType(source, R.id.img_pass2, "field 'imgPass2'", ImageView.class);
    target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);
    target.imgPass3 = Utils.findRequiredViewAsType(source, R.id.img_pass3, "field 'imgPass3'", ImageView.class);
    target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);
    target.imgPass4 = Utils.findRequiredViewAsType(source, R.id.img_pass4, "field 'imgPass4'", ImageView.class);
    target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'", TextView.class);
    target.imgPass5 = Utils.findRequiredViewAsType(source, R.id.img_pass5, "field 'imgPass5'", ImageView.class);
    target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'", TextView.class);
    target.imgPass6 = Utils.findRequiredViewAsType(source, R.id.img_pass6, "field 'imgPass6'", ImageView.class);
    // The keyboard view bound here supplies the GridView that the activity's init fetches.
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
  }

  /**
   * Only drops the activity reference; the view fields already set on the activity keep their
   * values.
   */
  @Override
  public void unbind() {
    target = null;
  }
}
