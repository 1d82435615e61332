/*
 * Looks up every view the shop detail screen needs in a source view tree, assigns each to a field
 * of the ShopDetailActivity passed in, and wires click and touch listeners that forward to that
 * activity's onClick and onTouch. The constructor does all lookups at once, so a layout missing
 * any of these ids fails immediately rather than at first use. Views that carry listeners are also
 * kept in private fields of this binding so that unbind can detach them. unbind nulls both the
 * activity's fields and these, and may run only once per binding.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.cusview.CustomViewPager;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ShopDetailActivity target;

  /**
   * Views with listeners are kept here separately from the activity's fields, because unbind
   * clears those fields first and still needs the views to remove the listeners. typeLl1View has
   * no matching activity field at all.
   */
  private View shopSpecificationRlView;
  private View llServiceCallView;
  private View llCollectionCallView;
  private View llShopCallView;
  private View tvShareCarView;
  private View tvShopBuyView;
  private View typeLl2View;
  private View typeLl3View;
  private View typeLl1View;

  /**
   * Must run on the UI thread because it touches views. source is the root searched for every id.
   * Each findRequired call throws, quoting the field description, if the id is absent or the view
   * has a different type, so the description strings serve only the error messages.
   */
  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    target.f_tv_right = Utils.findRequiredViewAsType(source, R.id.f_tv_right, "field 'f_tv_right'", ImageView.class);
    target.specificationTv = Utils.findRequiredViewAsType(source, R.id.specification_tv, "field 'specificationTv'", TextView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
    target.shopCarTv = Utils.findRequiredViewAsType(source, R.id.shop_car_tv, "field 'shopCarTv'", TextView.class);
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.bannerDetail = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'bannerDetail'", BGABanner.class);
    target.currentPriceTv = Utils.findRequiredViewAsType(source, R.id.current_price_tv, "field 'currentPriceTv'", TextView.class);
    // Scratch variable that is reused for each view. Every listener-bearing view is first found as
    // a plain View, so the same reference can be cast into the activity field, stored for unbind
    // and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.shop_specification_rl, "field 'shopSpecificationRl' and method 'onClick'");
    target.shopSpecificationRl = Utils.castView(view, R.id.shop_specification_rl, "field 'shopSpecificationRl'", RelativeLayout.class);
    shopSpecificationRlView = view;
    // The debouncing listener ignores clicks that follow one another too closely, so a double tap
    // on this row runs onClick once. All six click views go to the single target.onClick, which
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_call, "field 'llServiceCall' and method 'onClick'");
    target.llServiceCall = Utils.castView(view, R.id.ll_service_call, "field 'llServiceCall'", LinearLayout.class);
    llServiceCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_call, "field 'llCollectionCall' and method 'onClick'");
    target.llCollectionCall = Utils.castView(view, R.id.ll_collection_call, "field 'llCollectionCall'", LinearLayout.class);
    llCollectionCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_call, "field 'llShopCall' and method 'onClick'");
    target.llShopCall = Utils.castView(view, R.id.ll_shop_call, "field 'llShopCall'", LinearLayout.class);
    llShopCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_car, "field 'tvShareCar' and method 'onClick'");
    target.tvShareCar = Utils.castView(view, R.id.tv_share_car, "field 'tvShareCar'", TextView.class);
    tvShareCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_buy, "field 'tvShopBuy' and method 'onClick'");
    target.tvShopBuy = Utils.castView(view, R.id.tv_shop_buy, "field 'tvShopBuy'", TextView.class);
    tvShopBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
    target.expressTv = Utils.findRequiredViewAsType(source, R.id.express_tv, "field 'expressTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    // topView is kept as a plain View, so no type check applies to it.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.seckillLl = Utils.findRequiredViewAsType(source, R.id.seckill_ll, "field 'seckillLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.kimsSecuritiesTv = Utils.findRequiredViewAsType(source, R.id.tv_Kims_securities, "field 'kimsSecuritiesTv'", TextView.class);
    target.eggLl = Utils.findRequiredViewAsType(source, R.id.ll_egg, "field 'eggLl'", LinearLayout.class);
    target.thirdLl = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'thirdLl'", LinearLayout.class);
    target.priceThirdTv = Utils.findRequiredViewAsType(source, R.id.tv_price_third, "field 'priceThirdTv'", TextView.class);
    target.originalPriceThirdTv = Utils.findRequiredViewAsType(source, R.id.tv_original_price_third, "field 'originalPriceThirdTv'", TextView.class);
    target.priceThirdVipTv = Utils.findRequiredViewAsType(source, R.id.tv_price_third_vip, "field 'priceThirdVipTv'", TextView.class);
    target.makeLl = Utils.findRequiredViewAsType(source, R.id.ll_make, "field 'makeLl'", LinearLayout.class);
    target.makeTv = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'makeTv'", TextView.class);
    target.text_seckill_tv = Utils.findRequiredViewAsType(source, R.id.text_seckill_tv, "field 'text_seckill_tv'", TextView.class);
    target.tv_time_h = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tv_time_h'", TextView.class);
    target.tv_time_m = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tv_time_m'", TextView.class);
    target.tv_time_s = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tv_time_s'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.typeTv1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'typeTv1'", TextView.class);
    target.typeTv2 = Utils.findRequiredViewAsType(source, R.id.tv_type_2, "field 'typeTv2'", TextView.class);
    target.typeTv3 = Utils.findRequiredViewAsType(source, R.id.tv_type_3, "field 'typeTv3'", TextView.class);
    // The three type rows use touch listeners rather than click listeners. The MotionEvent is not
    // passed on, so target.onTouch sees only the view and runs for every event of a gesture (down,
    // move, up), not once per tap.
    view = Utils.findRequiredView(source, R.id.ll_type_2, "field 'typeLl_2' and method 'onTouch'");
    target.typeLl_2 = Utils.castView(view, R.id.ll_type_2, "field 'typeLl_2'", LinearLayout.class);
    typeLl2View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The boolean from target.onTouch goes back to Android. True consumes the event and stops
        // further handling on this row, such as click or pressed state.
        return target.onTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_3, "field 'typeLl_3' and method 'onTouch'");
    target.typeLl_3 = Utils.castView(view, R.id.ll_type_3, "field 'typeLl_3'", LinearLayout.class);
    typeLl3View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
    // ll_type_1 is looked up only to receive the listener. The activity has no field for it, and
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_type_1, "method 'onTouch'");
    typeLl1View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0);
      }
    });
  }

  /**
   * Releases every reference this binding created so the activity and its views can be collected
   * after destruction. It must be called at most once.
   */
  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second call finds target null and throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, because this.target has already been cleared
    // above.
    target.f_tv_right = null;
    target.specificationTv = null;
    target.selectTv = null;
    target.shopCarTv = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.bannerDetail = null;
    target.currentPriceTv = null;
    target.shopSpecificationRl = null;
    target.llServiceCall = null;
    target.llCollectionCall = null;
    target.llShopCall = null;
    target.tvShareCar = null;
    target.tvShopBuy = null;
    target.shareTv = null;
    target.expressTv = null;
    target.originalPriceTv = null;
    target.detailBottomLl = null;
    target.topView = null;
    target.seckillLl = null;
    target.nameTv = null;
    target.kimsSecuritiesTv = null;
    target.eggLl = null;
    target.thirdLl = null;
    target.priceThirdTv = null;
    target.originalPriceThirdTv = null;
    target.priceThirdVipTv = null;
    target.makeLl = null;
    target.makeTv = null;
    target.text_seckill_tv = null;
    target.tv_time_h = null;
    target.tv_time_m = null;
    target.tv_time_s = null;
    target.viewPager = null;
    target.typeTv1 = null;
    target.typeTv2 = null;
    target.typeTv3 = null;
    target.typeLl_2 = null;
    target.typeLl_3 = null;

    // The listeners are anonymous inner classes that hold the final target, so leaving them on the
    // views would keep the activity reachable from the view tree. Each listener is removed before
    // its saved view reference is dropped.
    shopSpecificationRlView.setOnClickListener(null);
    shopSpecificationRlView = null;
    llServiceCallView.setOnClickListener(null);
    llServiceCallView = null;
    llCollectionCallView.setOnClickListener(null);
    llCollectionCallView = null;
    llShopCallView.setOnClickListener(null);
    llShopCallView = null;
    tvShareCarView.setOnClickListener(null);
    tvShareCarView = null;
    tvShopBuyView.setOnClickListener(null);
    tvShopBuyView = null;
    typeLl2View.setOnTouchListener(null);
    typeLl2View = null;
    typeLl3View.setOnTouchListener(null);
    typeLl3View = null;
    // typeLl1View is the only way to reach ll_type_1 here, since no activity field was assigned
    // for it.
    typeLl1View.setOnTouchListener(null);
    typeLl1View = null;
  }
}
