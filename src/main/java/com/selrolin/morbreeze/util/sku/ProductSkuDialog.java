/*
 * Shows a full-width dialog anchored to the bottom for choosing an SKU and a quantity.
 * Construction inflates the layout and binds the views. show then takes UiData and builds the
 * quantity list, and showSelection is called for each picked SKU to update price, stock, spec text
 * and the multi-spec flag. updateBuyState sets the stock text and the main button's mode. Quantity
 * changes from CountChooseAdapter recompute the total from the unit price stored by showSelection,
 * and the buy buttons report through confirmSelection to OnItemClickListener.
 */
package com.selrolin.morbreeze.util.sku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.adapter.sku.CountChooseAdapter;
import com.selrolin.morbreeze.util.data.MySp;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.cusview.BabushkaText;
import com.syrator.garylianglib.util.data.DensityUtil;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;

public class ProductSkuDialog extends Dialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.good_iv)
    ImageView imgGoodIv;
    @BindView(R.id.dialog_stock_tv)
    TextView dialogStockTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.sku_rv)
    RecyclerView recyclerView;
    @BindView(R.id.store_tv)
    BabushkaText storeTv;
    @BindView(R.id.specifications_tv)
    TextView specificationsTv;
    @BindView(R.id.tv_shop_buy)
    TextView pop_ok;
    @BindView(R.id.sps)
    LinearLayout sps;
    @BindView(R.id.dialog_title_tv)
    public TextView dialogTitleTv;



    public interface OnItemClickListener {
        void onSkuChanged(String selectedSku);

        void onSkuConfirmed(String number, String specDesc, String selectedSku, boolean isBuy, BaseSkuModel skuModel);

        void cancel();
    }

    /**
     * Spec text passed to onSkuConfirmed; it stays empty until showSelection receives a non-empty
     * sku2.
     */
    private String specDesc ="";
    /**
     * Set by updateBuyState; decides what the main button passes as isBuy.
     */
    private boolean isBuyEnabled = false;
    private String selectedSku = "";
    View view;

    CountChooseAdapter countAdapter;

    private Context context;
    private OnItemClickListener itemClickListener;
    UiData uiData;
    /**
     * Unit price from the last showSelection; updatePriceDisplay multiplies it by the quantity.
     */
    double price;
    int voucher;
    private int point;
    private int isPoint;
    private Activity mActivity;
    private String title;
    /**
     * True only when the selected sku text contains the main_dialog_tip_9 string; confirmSelection
     * shows a toast instead of confirming otherwise.
     */
    boolean isMultiSpec;
    /**
     * Latest stock from updateBuyState or showSelection, checked against the quantity on confirm.
     */
    private int stock;
    /**
     * Set by show; value 3 makes showSelection display the VIP price for users whose stored user
     * type is not 1.
     */
    int type;

    public ProductSkuDialog(@NonNull Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public ProductSkuDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Views are bound here, before show, updateBuyState or showSelection touch them.
        initView();
    }


    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_tab, null);
        setContentView(view);
        ButterKnife.bind(this,view);

    }

    /**
     * Only prepares content and never calls Dialog.show, so the caller still displays the dialog.
     * uIdata must be non-null, since initRecyclerView reads isComplete from it.
     */
    public void show(UiData uIdata, Activity activity, String title, int type) {
        this.uiData = uIdata;
        this.mActivity = activity;
        this.title= title;
        this.type = type;
        initRecyclerView(view);
        // Attached after initRecyclerView creates a new countAdapter, so each call to show wires
        // the fresh adapter.
        countAdapter.setOnSelectListener(new CountChooseAdapter.OnSelectListener() {
            @Override
            public void onSelect(int number) {
                L.e("lsh", "number " + number);
                updatePriceDisplay(number);
            }
        });
    }

    /**
     * isBuyOrCollect forces the non-buy label and hides sureTv whatever isBuyEnabled is. The
     * method also clears uiData's selected-member list, so show must have set uiData first.
     */
    public void updateBuyState(boolean isBuyEnabled, int stock, boolean isBuyOrCollect) {
        L.e("lgh", "isBuy    = " + isBuyEnabled);
        L.e("lgh_stock", "stock   = " + stock);
        this.stock = stock;
        dialogStockTv.setText(FormatUtils.format(ResUtil.getString(R.string.main_dialog_tip_7), stock));
        this.isBuyEnabled = isBuyEnabled;

        if(isBuyOrCollect){
            pop_ok.setText(ResUtil.getString(R.string.main_detail_tip_6));
            sureTv.setVisibility(View.GONE);
        }else {
            pop_ok.setText(isBuyEnabled ? ResUtil.getString(R.string.btn_confim) : ResUtil.getString(R.string.main_detail_tip_6));
            sureTv.setVisibility(isBuyEnabled ? View.GONE : View.VISIBLE);
        }
        pop_ok.setBackgroundResource(
                isBuyEnabled ? R.drawable.shape_seconds_kill_bg : R.color.color_ffb018
        );
        uiData.getAttributeMembers().clear();
    }

    private void refreshAdapter(){

        countAdapter.setUiData(uiData);
        countAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a new CountChooseAdapter on each call, so an earlier adapter and its select listener
     * are dropped.
     */
    public void initRecyclerView(View view) {

        LinearLayoutManager llm = new LinearLayoutManager(context);
        countAdapter = new CountChooseAdapter(context);
        countAdapter.setComplete(uiData.isComplete());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(countAdapter);

        refreshAdapter();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fills the window, anchors it to the bottom and removes decor padding, then hands the
        // same window to AppUtils.setupWindow.
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        AppUtils.setupWindow(getWindow());
    }

    public void dismissIfShowing() {
        if (isShowing())
            this.dismiss();
    }


    @OnClick({R.id.iv_close, R.id.sure_tv, R.id.tv_shop_buy,R.id.sps})
    void onClick(View view) {
        // iv_close and sps both just dismiss; sure_tv always confirms as a buy; tv_shop_buy
        // confirms with the mode set by updateBuyState.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.sps:
               dismissIfShowing();
                break;
            case R.id.sure_tv:
                confirmSelection(true);
                break;
            case R.id.tv_shop_buy:
                confirmSelection(isBuyEnabled);
                break;
            default:
                break;
        }
    }

    private void confirmSelection(boolean isBuy) {
        L.e("liao", "购买单件商品" + specDesc + " selectSku " + isBuy);
        // When countAdapter reports complete, it confirms without a stock check. Otherwise it also
        // needs a selected model and compares the quantity with stock. On both paths a single-spec
        // selection or a missing listener only shows a toast.
        if (countAdapter.isComplete()) {
            if (isMultiSpec && itemClickListener != null && countAdapter != null ) {
                dismissIfShowing();
                itemClickListener.onSkuConfirmed(""+countAdapter.getNumber(), specDesc, selectedSku, isBuy,uiData.getDefaultModel());
                L.e("liao", "购买单件商品" + specDesc + " selectSku " + isBuy);

            } else {
                ToastUtils.show(ResUtil.getString(R.string.main_dialog_tip_8));
            }
        } else {
            if (isMultiSpec && itemClickListener != null && countAdapter != null && countAdapter.getSelectedModel() != null) {
                // Dismisses first, then either warns that the quantity exceeds stock or confirms.
                dismissIfShowing();
                L.e("liao", " 购买多件商品 "+countAdapter.getNumber()+" selectSku " + isBuy);
                if(countAdapter.getNumber()>stock){
                    ToastUtils.show(ResUtil.getString(R.string.main_shop_down_tip1));
                }else {
                    itemClickListener.onSkuConfirmed(""+countAdapter.getNumber(), specDesc, selectedSku, isBuy,uiData.getDefaultModel());
                }
            } else {
                ToastUtils.show(ResUtil.getString(R.string.main_dialog_tip_8));
            }
        }
    }


    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        // The soft keyboard is hidden before every dismiss, including the one in dismissIfShowing.
        hideInput();
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Forwards a dismissal to the listener's cancel callback when a listener is set.
        if (itemClickListener != null)
            itemClickListener.cancel();
    }

    //选择属性监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * sku is shown and stored as the selected SKU. sku2 is ';'-separated text whose last character
     * is dropped and whose separators become '-', e.g. "Red;XL;" gives "Red-XL"; it must be
     * non-null. A null baseSkuModel leaves the dialog unchanged.
     */
    public void showSelection(BaseSkuModel baseSkuModel, String sku, String sku2) {
        L.e("selectSku " , "showPriceAndSku。。。。。");
        if (baseSkuModel != null) {
            if (itemClickListener != null) {
                itemClickListener.onSkuChanged(sku);
            }
            // The product image from MySp loads one second later on a Handler bound to the calling
            // thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GlideApp.with(context).load(MySp.getGoodsImage(context))
                            .placeholder(R.drawable.product)
                            .error(R.drawable.product)
                            .into(imgGoodIv);
                }
            }, 1000);
            specificationsTv.setText(""+sku);
            L.e("xx", "选择的规格 " + baseSkuModel.toString()+" sku "+sku+" sku2 "+sku2+" mAdapter.getNumber() "+countAdapter.getNumber());
            selectedSku = sku;
            if (sku2.length()>0){
                specDesc = sku2.substring(0,sku2.length()-1).replaceAll(";","-");
            }
            L.e("lsh", "baseSkuModel.getPicture()+" + baseSkuModel.getPicture());
            stock = baseSkuModel.getStock();
            dialogStockTv.setText(FormatUtils.format(ResUtil.getString(R.string.main_dialog_tip_7), stock));
            if (getStockClickListener != null) {
                L.e("liao ", "-selectSku+-" + baseSkuModel.getStock());
                getStockClickListener.onStockChanged(baseSkuModel.getStock());
            }
            // Title price text: with type 3 and a user type other than 1 it is the VIP price.
            // Otherwise the stored pay type picks points (1), price (2), points plus price (3) or
            // vouchers (4), and any other value leaves it empty. Only this branch refreshes point
            // and voucher.
            String source = "";
            if(type==3&&MySp.getUserType(context)!=1){
                price=baseSkuModel.getVipPrice();
                source = "￥" + price;
            }else {
                point=baseSkuModel.getPoint();
                price=baseSkuModel.getPrice();
                voucher=baseSkuModel.getVoucher();
                isPoint =MySp.getPayType(context);
                switch (isPoint) {
                    case 1:
                        source = point + context.getString(R.string.mine_tab_3);
                        break;
                    case 2:
                        source = "￥" + price;
                        break;

                    case 3:
                        source = point + context.getString(R.string.mine_tab_3) + "+"+"￥" + price;
                        break;
                    case 4:
                        source = voucher + context.getString(R.string.mine_tab_97);

                        break;
                }
                L.e("lsh", isPoint + " source " + source);
            }
            pop_ok.setVisibility(View.VISIBLE);
            dialogTitleTv.setText(source);

            // Recomputes the total for the current quantity with the new unit price.
            updatePriceDisplay(countAdapter.getNumber());
            // setState is skipped while the list scrolls or is computing layout.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.isComputingLayout()) {
                countAdapter.setState(2);
            }
            // Set last, so a confirm uses the flag from the latest selection.
            isMultiSpec=sku.contains(ResUtil.getString(R.string.main_dialog_tip_9));
        }
    }

    /**
     * Total is unit price times quantity, rounded to two decimals by FloatUtils.formatDecimal;
     * e.g. 12.5 × 3 gives "37.50". The local String price shadows the double field after the
     * multiplication. The styled text is cleared with reset and rebuilt from a label, a currency
     * sign and the amount.
     */
    private void updatePriceDisplay(int number){
        L.e("lsh", "number  " + number);
        double price_ = price*number;
        String price = FloatUtils.formatDecimal(price_, 2);
        storeTv.reset();
        storeTv.addPiece(new BabushkaText.Piece.Builder(ResUtil.getString(R.string.main_dialog_tip_4))
                .textColor(Color.parseColor("#333333"))
                .textSize(DensityUtil.dpToSp(16))
                .build());

        storeTv.addPiece(new BabushkaText.Piece.Builder("¥")
                .textColor(Color.parseColor("#ff8d1e"))
                .textSize(DensityUtil.dpToSp(13))
                .build());
        storeTv.addPiece(new BabushkaText.Piece.Builder(price)
                .textColor(Color.parseColor("#ff8d1e"))
                .textSize(DensityUtil.dpToSp(20))
                .build());
        storeTv.display();
    }


    public interface GetStockClickListener {
        void onStockChanged(long stock);
    }

    private GetStockClickListener getStockClickListener;


}
