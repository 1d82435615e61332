/*
 * Connects ApplyStoreActivity's annotated fields to views found under source, and routes clicks on
 * f_tv_right, tv_industry, tv_business_location and tv_confirm to target.OnClick. Each click goes
 * through DebouncingOnClickListener, which drops rapid repeat clicks. The clickable views are kept
 * in fields so unbind can detach their listeners after it nulls the target's view fields. unbind
 * may run only once per binding.
 */
package com.selrolin.morbreeze.ui.mine.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class ApplyStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private ApplyStoreActivity target;

  /**
   * These references exist only so unbind can remove the click listeners it installed.
   */
  private View fRightView;
  private View industryView;
  private View businessLocationView;

  private View confirmView;

  @UiThread
  public ApplyStoreActivity_ViewBinding(ApplyStoreActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source,R.id.top_view,"field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source,R.id.f_title_tv,"field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // The description string names the field and the method, and is used in the error raised when
    // the view is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.f_tv_right, "field 'fRightIv' and method 'OnClick'");
    target.fRightIv = Utils.castView(view,R.id.f_tv_right,"field 'fRightIv'",ImageView.class);
    fRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    target.businessLicenseEt = Utils.findRequiredViewAsType(source,R.id.et_business_license,"field 'businessLicenseEt'", EditText.class);
    target.registeredEt = Utils.findRequiredViewAsType(source,R.id.et_registered,"field 'registeredEt'", EditText.class);
    target.contactNameEt = Utils.findRequiredViewAsType(source,R.id.et_contact_name,"field 'contactNameEt'", EditText.class);

    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'industryTv' and method 'OnClick'");
    target.industryTv = Utils.castView(view,R.id.tv_industry,"field 'industryTv'",TextView.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    target.vendorNameEt = Utils.findRequiredViewAsType(source,R.id.et_vendor_name,"field 'vendorNameEt'", EditText.class);


    view = Utils.findRequiredView(source, R.id.tv_business_location, "field 'businessLocationTt' and method 'OnClick'");
    target.businessLocationTt = Utils.castView(view,R.id.tv_business_location,"field 'businessLocationTt'",TextView.class);
    businessLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    target.businessAddressEt = Utils.findRequiredViewAsType(source,R.id.et_business_address,"field 'businessAddressEt'", EditText.class);

    // The confirm button has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyStoreActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.fRightIv = null;
    target.businessAddressEt = null;
    target.businessLicenseEt = null;
    target.registeredEt = null;
    target.contactNameEt = null;
    target.industryTv = null;
    target.vendorNameEt = null;
    target.businessLocationTt = null;

    // Listeners are detached after the fields are nulled, so clicks stop reaching the released
    // target.
    fRightView.setOnClickListener(null);
    fRightView = null;

    industryView.setOnClickListener(null);
    industryView = null;

    businessLocationView.setOnClickListener(null);
    businessLocationView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
