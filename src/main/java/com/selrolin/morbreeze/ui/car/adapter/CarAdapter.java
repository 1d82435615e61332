/*
 * Binds shopping-cart rows and lets the user change quantities, tick rows and pick a different
 * sku. convert shows the name, a price chosen by MySp user type, the check icon and a
 * status-dependent tip; only status 1 rows get working minus, plus and typed-count handlers, while
 * statuses 2 to 4 show a toast. Count changes, ticks, row taps and sku choices are not applied
 * here but reported through CarListener, which the caller sets with setListener. Tapping the spec
 * text builds sku state in initSkuData and then opens a ProductSkuDialog in showSkuDialog; both
 * share the skus, allSkus, uiData, productModel and stock fields. The getChecked methods read
 * mData to build submit, order and total data for the ticked rows.
 */
package com.selrolin.morbreeze.ui.car.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.adapter.sku.SkuAdapter;
import com.selrolin.morbreeze.model.CarInfoDto;
import com.selrolin.morbreeze.model.CarSubmitDto;
import com.selrolin.morbreeze.model.ShopDetailsDto;
import com.selrolin.morbreeze.ui.car.model.ConfirmOrderDto;
import com.selrolin.morbreeze.ui.car.model.OrderInforDto;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.sku.BaseSkuModel;
import com.selrolin.morbreeze.util.sku.ItemClickListener;
import com.selrolin.morbreeze.util.sku.ProductModel;
import com.selrolin.morbreeze.util.sku.ProductSkuDialog;
import com.selrolin.morbreeze.util.sku.SkuUtil;
import com.selrolin.morbreeze.util.sku.UiData;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CarInfoDto.DataBean, BaseViewHolder> {

    /**
     * Only the row layout goes to the base adapter; the Activity is kept in context for MySp reads
     * and for showing the sku dialog.
     */
    public CarAdapter(Activity context) {
        super(R.layout.libcar_item_car);
        this.context = context;
    }

    /**
     * Supplied from outside, since this class never assigns it. convert reads it only for rows
     * flagged with isUpdate, passing it to onCountInput as the source of the typed count.
     */
    public EditText countEt;
    public boolean checkAll = false;
    public int count;
    public CarListener listener;
    /**
     * When true, tapping the check icon reports onItemChecked for a row of any status, instead of
     * the unchecking shortcut used for non-1 rows outside edit mode.
     */
    boolean editMode;

    public void setEditMode(boolean bol) {
        editMode = bol;
    }

    public int getCount() {
        return count;
    }

    /**
     * Overwritten on each convert call and used only for that row's price text;
     * getCheckedTotalPrice keeps its own local total.
     */
    private double price;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void convert(BaseViewHolder holder, CarInfoDto.DataBean bean) {
        holder.setText(R.id.item_shop_name_tv, bean.getName());
        // getCheckedTotalPrice makes the same user-type choice between the plain and the VIP
        // subtotal.
        if (MySp.getUserType(context) == 1) { //1普通 2会员
            price = bean.getSubtotalPrice();
        } else {
            price = bean.getSubtotalVipPrice();
        }
        holder.setText(R.id.shop_money_tv, "￥" + PriceUtils.formatPrice(price));

        TextView count_tv = holder.getView(R.id.count_et);
        TextView item_shop_spec_tv = holder.getView(R.id.item_shop_spec_tv);

        LinearLayout count_reduce_ll = holder.getView(R.id.reduce_ll);
        LinearLayout count_plus_ll = holder.getView(R.id.plus_ll);
        ImageView checkgroupIv = holder.getView(R.id.checkgroup_iv);
        // Start with both buttons disabled and grey, because recycled rows keep the last state;
        // rows with status 2 to 4 keep this state.
        setCountButtons(holder, false, false, ResUtil.getColor(R.color.color_c), ResUtil.getColor(R.color.color_c));
        checkgroupIv.setImageResource(bean.isCheck() ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);

        // An update pass clears the flag so the next bind is a full one, and only re-applies the
        // typed count from countEt; image, quantity text and listeners bound earlier stay in
        // place. With countEt null nothing else happens for the row.
        if (bean.isUpdate() == true) {
            bean.setUpdate(false);
            if (countEt != null) {
                L.e("lgc", " 更新 数量.... ");
                onCountInput(holder, bean.getId(), bean.getSku().getStore(), holder.getAdapterPosition(), countEt);
            }
        } else {
            GlideUtil.setImage(mContext, bean.getImage(), (ImageView) holder.getView(R.id.item_shop_ico), R.drawable.product);
            count_tv.setText("" + bean.getQuantity());
            // The editor listener is dropped so a recycled view carries no handler from another
            // row; only status 1 binds a new one below.
            count_tv.setOnEditorActionListener(null);

            switch (bean.getStatus()) {
                case 1:
                    item_shop_spec_tv.setText(ResUtil.getFormatString(R.string.car_tip_17,bean.getSkuNames()));
                    // These branches only set a provisional state: each onClicklistener built
                    // below runs updateButtons in its constructor, so the plus listener's call
                    // decides what the row finally shows. Quantity 1 matches none of these
                    // branches.
                    if (bean.getQuantity() < bean.getSku().getStore() && bean.getQuantity() > 1) {
                        setCountButtons(holder, true, true, ResUtil.getColor(R.color.textcolor_1), ResUtil.getColor(R.color.textcolor_1));
                    } else if (bean.getQuantity() < bean.getSku().getStore() && bean.getQuantity() < 1) {
                        setCountButtons(holder, true, false, ResUtil.getColor(R.color.textcolor_1), ResUtil.getColor(R.color.color_c));
                    } else if (bean.getQuantity() == bean.getSku().getStore() && bean.getQuantity() > 1) {
                        setCountButtons(holder, false, true, ResUtil.getColor(R.color.color_c), ResUtil.getColor(R.color.textcolor_1));
                    }

                    // The position is read now and stored in the listener, unlike the callbacks
                    // below that read getAdapterPosition at click time. Type 1 means minus and
                    // type 2 plus; the constructor parses the count text set just above.
                    count_reduce_ll.setOnClickListener(new onClicklistener(holder, bean.getId(), 1, bean.getSku().getStore(), holder.getAdapterPosition()));
                    count_plus_ll.setOnClickListener(new onClicklistener(holder, bean.getId(), 2, bean.getSku().getStore(), holder.getAdapterPosition()));

                    count_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                            // Only the Done action is handled. The typed number goes to
                            // onCountChanged unclamped, unlike onCountInput; text that is not a
                            // number is consumed by returning true without any report.
                            if (i == EditorInfo.IME_ACTION_DONE) {
                                int number;
                                try {
                                    number = Integer.parseInt(count_tv.getText().toString());
                                } catch (NumberFormatException e) {
                                    return true;
                                }
                                listener.onCountChanged(number, bean.getId(), holder.getAdapterPosition());
                                return true;
                            }
                            return false;
                        }
                    });
                    break;
                case 2:
                    item_shop_spec_tv.setText(ResUtil.getString(R.string.car_tip_19));
                    bindTipClick(count_plus_ll, bean.getStatus());
                    bindTipClick(count_reduce_ll, bean.getStatus());
                    break;
                case 3:
                    item_shop_spec_tv.setText(ResUtil.getString(R.string.car_tip_18));
                    bindTipClick(count_plus_ll, bean.getStatus());
                    bindTipClick(count_reduce_ll, bean.getStatus());
                    break;
                case 4:
                    item_shop_spec_tv.setText(ResUtil.getString(R.string.car_tip_20));
                    bindTipClick(count_plus_ll, bean.getStatus());
                    bindTipClick(count_reduce_ll, bean.getStatus());
                    break;
                default:
                    break;
            }

            checkgroupIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With editMode on or a status 1 row, the icon is flipped at once and the
                    // opposite of isCheck is reported; the bean's flag itself is left for the
                    // listener to change. Without a listener the tap is only logged.
                    if (editMode || bean.getStatus() == 1) {
                        if (listener != null) {
                            checkgroupIv.setImageResource(bean.isCheck() ? R.drawable.btn_shopping_cart_n : R.drawable.btn_shopping_cart_s);
                            listener.onItemChecked(bean, holder.getAdapterPosition(), bean.isCheck() ? false : true);
                        } else {
                            L.e("xx", "处理 提交 失败");
                        }

                    } else {
                        // For rows of other status outside edit mode, a checked row is unchecked
                        // here directly and onSelectionCleared is sent instead of onItemChecked;
                        // an unchecked row is reported as checked just like above.
                        if (bean.isCheck()) {
                            bean.setCheck(false);
                            checkgroupIv.setImageResource(R.drawable.btn_shopping_cart_n);

                            if (listener != null) {
                                listener.onSelectionCleared();
                            }
                        } else {
                            if (listener != null) {
                                checkgroupIv.setImageResource(bean.isCheck() ? R.drawable.btn_shopping_cart_n : R.drawable.btn_shopping_cart_s);
                                listener.onItemChecked(bean, holder.getAdapterPosition(), bean.isCheck() ? false : true);
                            } else {
                                L.e("xx", "处理 提交 失败");
                            }
                        }
                    }
                }
            });

            item_shop_spec_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 2 rows only show their tip. Otherwise sku state is rebuilt from this
                    // row's skus before the dialog opens.
                    if (bean.getStatus() != 2) {
                        initSkuData(bean);
                        try {
                            showSkuDialog(bean.getId(), holder.getAdapterPosition(), bean.getSku().getSkuId());
                        } catch (NullPointerException e) {
                            showSkuDialog(bean.getId(), holder.getAdapterPosition(), "");
                        }

                    } else {
                        ToastUtils.show(R.string.car_tip_19);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the product id, not the cart row id passed to the other callbacks.
                    listener.onItemClicked(bean.getProductId());
                }
            });
        }
    }

    /**
     * The parameter is the layout to wire and shadows the listener field. The type picks the same
     * tip string the spec text shows for that status; any other value makes the tap do nothing.
     */
    private void bindTipClick(LinearLayout listener, final int type) {
        listener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 2:
                        ToastUtils.show(R.string.car_tip_19);
                        break;
                    case 3:
                        ToastUtils.show(R.string.car_tip_18);
                        break;
                    case 4:
                        ToastUtils.show(R.string.car_tip_20);
                        break;
                }
            }
        });
    }

    /**
     * Clamps a typed count. Above store, the field shows store, a warning appears and the
     * listener is not called. Example: store 5, typed 8 gives a field showing 5 and nothing
     * reported. At or below 1 the count becomes 1 and is reported. Non-numeric text throws inside
     * the try and is only logged.
     */
    public void onCountInput(BaseViewHolder holder, int shopId, int store, int position, EditText count_tv) {

        try {
            int originalNumber = Integer.parseInt(count_tv.getText().toString());
            L.e("xx", "处理键盘 number " + originalNumber);
            if (originalNumber > store) {
                holder.setText(R.id.count_et, "" + store);
                ToastUtils.show(ResUtil.getString(R.string.car_tip_1));
                setCountButtons(holder, false, true, ResUtil.getColor(R.color.color_c), ResUtil.getColor(R.color.textcolor_1));
                return;
            }
            if (originalNumber <= 1) {
                originalNumber = 1;
            }
            // After clamping, exactly 1 enables only plus, a count below store enables both, and a
            // count equal to store enables only minus; the above-store case has already returned.
            if (originalNumber == 1) {
                L.e("oldTxt", "setCountEt 进入 1");
                setCountButtons(holder, true, false, ResUtil.getColor(R.color.textcolor_1), ResUtil.getColor(R.color.color_c));
            } else if (originalNumber < store) {
                L.e("oldTxt", "setCountEt 进入 2 ");
                setCountButtons(holder, true, true, ResUtil.getColor(R.color.textcolor_1), ResUtil.getColor(R.color.textcolor_1));
            } else {
                L.e("oldTxt", "setCountEt 进入3 ");
                setCountButtons(holder, false, true, ResUtil.getColor(R.color.color_c), ResUtil.getColor(R.color.textcolor_1));
            }

            if (listener != null) {
                L.e("xx", "处理 提交 " + originalNumber);
                listener.onCountChanged(originalNumber, shopId, position);
            } else {
                L.e("xx", "处理 提交 失败 " + originalNumber);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(CarListener listener) {
        this.listener = listener;
    }

    /**
     * Walks mData from the last row to the first, so ticked rows come out in reverse order: ticks
     * on rows 0 and 2 give the id of row 2 first. With nothing ticked the list is empty.
     */
    public List<CarSubmitDto> getCheckedSubmitList() {
        int originSize = mData.size() - 1;
        List<CarSubmitDto> list = new ArrayList<>();
        for (int i = originSize; i >= 0; i--) {
            if (mData.get(i).isCheck()) {
                list.add(new CarSubmitDto(mData.get(i).getId()));
            }
        }
        return list;
    }

    /**
     * Returns true as soon as a ticked row has a status other than 1, such as a row showing one of
     * the status 2 to 4 tips; ticked status 1 rows alone give false.
     */
    public boolean hasCheckedValidItem() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck() && mData.get(i).getStatus() != 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each ticked row becomes an entry with its sku id, cart quantity and isPoint 2, again in
     * reverse row order; each ticked row needs a non-null sku here.
     */
    public List<OrderInforDto> getCheckedOrderList() {
        int originSize = mData.size() - 1;
        List<OrderInforDto> list = new ArrayList<>();
        for (int i = originSize; i >= 0; i--) {
            if (mData.get(i).isCheck()) {
                OrderInforDto inforDto = new OrderInforDto();
                inforDto.setId(mData.get(i).getSku().getId());
                inforDto.setNumber(mData.get(i).getQuantity());
                inforDto.setIsPoint(2);
                list.add(inforDto);
            }
        }
        return list;
    }

    /**
     * Same reverse walk as getCheckedOrderList, packing sku id and quantity into CommodityListBean
     * items of one ConfirmOrderDto; with nothing ticked the order carries an empty list.
     */
    public ConfirmOrderDto getConfirmOrder() {
        int originSize = mData.size() - 1;
        ConfirmOrderDto orderDto = new ConfirmOrderDto();
        List<ConfirmOrderDto.CommodityListBean> commodityListBeans = new ArrayList<>();
        for (int i = originSize; i >= 0; i--) {
            if (mData.get(i).isCheck()) {
                commodityListBeans.add(new ConfirmOrderDto.CommodityListBean(mData.get(i).getSku().getId(), mData.get(i).getQuantity()));
            }
        }
        orderDto.setCommodityList(commodityListBeans);
        return orderDto;
    }

    /**
     * Sums quantity times the subtotal picked by user type, over ticked rows only. Example: a
     * ticked row with quantity 2 and subtotal 10.5 plus one with quantity 1 and subtotal 4 gives
     * 25.0. The row itself displays the subtotal without multiplying.
     */
    public double getCheckedTotalPrice() {
        int originSize = mData.size() - 1;
        double price = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck()) {
                double getSub;
                if (MySp.getUserType(context) == 1) { //1普通 2会员
                    getSub = mData.get(i).getSubtotalPrice();
                } else {
                    getSub = mData.get(i).getSubtotalVipPrice();
                }
                double a = mData.get(i).getQuantity() * getSub;
                price += a;
            }
        }

        L.e("lgh", "price = " + price);
        return price;
    }

    /**
     * Counts ticked rows, not their quantities: two ticked rows with quantities 3 and 5 give 2.
     */
    public int getCheckedCount() {
        int originSize = mData.size() - 1;
        int num = 0;
        for (int i = originSize; i >= 0; i--) {
            L.e("xx", " mData.get(" + i + ").isCheck() " + mData.get(i).isCheck() + "  count " + mData.get(i).getQuantity());
            if (mData.get(i).isCheck()) {
                num++;
            }
        }
        L.e("carAdapter", "num = " + num);
        return num;
    }

    /**
     * Callbacks the adapter fires instead of changing cart data itself; shopId is the cart row id
     * from getId, except in onItemClicked, which gets the product id.
     */
    public interface CarListener {
        void onCountChanged(int count, int shopId, int position);

        void onSelectionCleared();

        void onItemChecked(CarInfoDto.DataBean model, int position, boolean isChecked);

        void onItemClicked(int shopId);

        /**
         * skuId is the id of the chosen sku found in allSkus, or -1 when no sku code matched;
         * number is the dialog's quantity string parsed as an int.
         */
        void onSkuSubmitted(int shopId, int skuId, int number, int position);
    }

    /**
     * Sets enabled state and colour of the two text views; across this class enabled buttons use
     * textcolor_1 and disabled ones color_c. The click listeners sit on the surrounding reduce_ll
     * and plus_ll layouts.
     */
    public void setCountButtons(BaseViewHolder holder, boolean plus, boolean reduce, int plusColor, int reduceColor) {
        TextView reduce_tv = holder.getView(R.id.reduce_tv);
        TextView plus_tv = holder.getView(R.id.plus_tv);

        plus_tv.setEnabled(plus);
        reduce_tv.setEnabled(reduce);

        plus_tv.setTextColor(plusColor);
        reduce_tv.setTextColor(reduceColor);
    }

    /**
     * One instance per button and bind: it captures the holder, row id, type 1 for minus or 2 for
     * plus, the sku stock and the bind-time position.
     */
    public class onClicklistener implements View.OnClickListener {
        BaseViewHolder holder;
        int number;
        int type = 1;
        int shopId;
        int store;
        int position;

        public onClicklistener(BaseViewHolder _holder, int _shopId, int _type, int _store, int _position) {
            TextView count_tv = _holder.getView(R.id.count_et);
            // Parsing here throws NumberFormatException out of convert if the count text is not a
            // number; convert sets that text from the quantity just before.
            number = Integer.parseInt(count_tv.getText().toString());
            holder = _holder;
            shopId = _shopId;
            type = _type;
            store = _store;
            position = _position;
            L.e("oldTxt", "进入 onClicklistener " + number);
            updateButtons();
        }

        @Override
        public void onClick(View view) {
            L.e("xx", "number " + number + " type " + type);
            changeCount(number, type);
        }

        /**
         * The count is re-read from the text view at click time, so oldTxt is only logged. Plus at
         * or above store shows the stock tip and reports nothing. Otherwise the result is clamped
         * to 1..store and reported even when unchanged: store 5 and text 3 with minus gives 2 and
         * both buttons on; text 1 with minus gives 1 again.
         */
        public void changeCount(int oldTxt, int type) {
            try {
                TextView count_tv = holder.getView(R.id.count_et);
                number = Integer.parseInt(count_tv.getText().toString());
                L.e("xx", "number " + number + "     oldText   " + oldTxt);
                int originalNumber = number;
                if (type == 1) {
                    originalNumber = originalNumber - 1;
                } else if (type == 2) {
                    if (originalNumber >= store) {
                        ToastUtils.show(ResUtil.getString(R.string.car_tip_1));
                        setCountButtons(holder, false, true, ResUtil.getColor(R.color.color_c), ResUtil.getColor(R.color.textcolor_1));
                        return;
                    }
                    originalNumber = originalNumber + 1;
                }

                // The upper bound is tested first, so with a store of 0 the minus path reports 0.
                if (originalNumber >= store) {
                    originalNumber = store;
                } else if (originalNumber <= 1) {
                    originalNumber = 1;
                }

                L.e("oldTxt", "oldTxt " + originalNumber + " store " + store);
                if (originalNumber == 1) {
                    L.e("oldTxt", "进入 1 ");
                    setCountButtons(holder, true, false, ResUtil.getColor(R.color.textcolor_1), ResUtil.getColor(R.color.color_c));
                } else if (originalNumber < store) {
                    L.e("oldTxt", "进入 2 ");
                    setCountButtons(holder, true, true, ResUtil.getColor(R.color.textcolor_1), ResUtil.getColor(R.color.textcolor_1));
                } else {
                    L.e("oldTxt", "进入 3 ");
                    setCountButtons(holder, false, true, ResUtil.getColor(R.color.color_c), ResUtil.getColor(R.color.textcolor_1));
                }

                if (listener != null) {
                    listener.onCountChanged(originalNumber, shopId, position);
                }
            } catch (Exception e) {
                L.e("xx", e.toString());
                e.printStackTrace();
            }

        }

        /**
         * Store 1 disables both buttons whatever the count; any count below store enables both,
         * including 1; otherwise only minus is enabled.
         */
        public void updateButtons() {
            L.e("xx", "num 进入 store " + store + " number " + number);
            if (store == 1) {
                L.e("xx", "num 进入 1");
                setCountButtons(holder, false, false, ResUtil.getColor(R.color.color_c), ResUtil.getColor(R.color.color_c));
            } else if (number < store) {
                L.e("xx", "num 进入 2");
                setCountButtons(holder, true, true, ResUtil.getColor(R.color.textcolor_1), ResUtil.getColor(R.color.textcolor_1));
            } else {
                L.e("xx", "num 进入 3");
                setCountButtons(holder, false, true, ResUtil.getColor(R.color.color_c), ResUtil.getColor(R.color.textcolor_1));
            }
        }
    }

    Activity context;
    /**
     * skus and allSkus both point to the list set by initSkuData; skus decides whether a dialog
     * can open, allSkus maps a confirmed sku code back to a sku id.
     */
    List<ShopDetailsDto.DataBean.ProductBean.SkusBean> skus = new ArrayList<>();
    List<ShopDetailsDto.DataBean.ProductBean.SkusBean> allSkus = new ArrayList<>();
    /**
     * Only its name is read, as the dialog title; a null name becomes an empty string.
     */
    ShopDetailsDto.DataBean.ProductBean product = new ShopDetailsDto.DataBean.ProductBean();
    UiData uiData;
    private ProductModel productModel;
    /**
     * Stock of the member preselected by updateSkuStates, passed to the dialog's buy state;
     * initSkuData sums store into a local of the same name instead.
     */
    int stock = 0;

    /**
     * Does nothing when the row has no skus, leaving uiData and productModel from an earlier tap.
     * Otherwise it builds a default model from the first sku's price, voucher and point plus the
     * summed stock, fills productStocks keyed by sku code, and copies each sale attribute group
     * into productModel and its name into uiData's unchosen names. It also stores the row image
     * and isPoint 2 through MySp.
     */
    private void initSkuData(CarInfoDto.DataBean bean) {
        skus = bean.getSkus();
        if (!skus.isEmpty()) {
            uiData = new UiData();
            productModel = new ProductModel();
            BaseSkuModel baseSkuModel = new BaseSkuModel();
            ShopDetailsDto.DataBean.ProductBean.SkusBean def = skus.get(0);
            double p = def.getPrice();
            baseSkuModel.setPrice(p);
            baseSkuModel.setIsPoint(2);
            baseSkuModel.setVoucher(def.getVoucher());
            baseSkuModel.setPoint(def.getPoint());

            List<ShopDetailsDto.DataBean.SaleAttributesBean> propertystype = bean.getSaleAttributes();

            baseSkuModel.setImage(bean.getImage());
            MySp.setSkuImage(mContext, bean.getImage());
            allSkus = skus;
            MySp.setIsPoint(mContext, 2);
            int stock = 0;
            for (ShopDetailsDto.DataBean.ProductBean.SkusBean value : skus) {
                BaseSkuModel baseSkuModel1 = new BaseSkuModel(value.getPrice(), value.getStore(), value.getPoint(), value.getVoucher(), value.getVipPrice());
                baseSkuModel1.setIsPoint(3);
                stock += value.getStore();
                L.e("lgh--BaseSkuModel", baseSkuModel1.toString());
                // Keys use ';' between member ids: a sku code 12-34 becomes 12;34, a form
                // containsAttributeMember also splits on.
                productModel.getProductStocks().put(value.getSkuId().replaceAll("-", ";"), baseSkuModel1);
            }
            baseSkuModel.setStock(stock);

            for (int i = 0; i < propertystype.size(); i++) {
                ShopDetailsDto.DataBean.SaleAttributesBean listBean = propertystype.get(i);
                String projectname = listBean.getName();
                List<ShopDetailsDto.DataBean.SaleAttributesBean.ValuesBean> memeberlist = listBean.getValues();
                ProductModel.AttributesEntity groups01 = new ProductModel.AttributesEntity();
                groups01.setName(projectname);
                L.e("xx", "");
                for (int k = 0; k < memeberlist.size(); k++) {
                    ShopDetailsDto.DataBean.SaleAttributesBean.ValuesBean meeberlistBean = memeberlist.get(k);
                    // Every value shows the row image.
                    meeberlistBean.setImg(bean.getImage());
                    ProductModel.AttributesEntity.AttributeMembersEntity m1 = new ProductModel.AttributesEntity.AttributeMembersEntity(i, meeberlistBean.getAttributeId(), meeberlistBean.getName());
                    // The first value of each group starts as selected; updateSkuStates later sets
                    // a status on each member it visits.
                    if (k == 0) {
                        m1.setStatus(1);
                    }
                    groups01.getAttributeMembers().add(k, m1);
                }
                productModel.getAttributes().add(i, groups01);
                uiData.getNoChooseNames().add(i, projectname);
            }
            uiData.setDefaultModel(baseSkuModel);
        }

    }

    /**
     * With no skus only a toast appears. Building happens only while uiData holds no dialog:
     * adapters, price map, tag listeners and member states are set up, then the dialog is created
     * and stored. Each call then refreshes the selection, shows the dialog and replaces its item
     * listener, so shopId and posotion come from the latest tap.
     */
    private void showSkuDialog(int shopId, int posotion, String sku1) {
        if (skus.isEmpty()) {
            ToastUtils.show(ResUtil.getString(R.string.shop_tab_13));
        } else {
            ProductSkuDialog skuDialog = uiData.getDialog();
            if (skuDialog == null) {
                // Clearing keeps entries from an earlier build from doubling up with the new ones.
                if (!uiData.getAttributeMembers().isEmpty()) {
                    uiData.getAttributeMembers().clear();
                }

                if (uiData.getPriceMap() != null) {
                    uiData.getPriceMap().clear();
                }
                if (!uiData.getAdapters().isEmpty()) {
                    uiData.getAdapters().clear();
                }
                for (int i = 0; i < productModel.getAttributes().size(); i++) {
                    List<ProductModel.AttributesEntity.AttributeMembersEntity> members = productModel.getAttributes().get(i).getAttributeMembers();
                    SkuAdapter adapter = new SkuAdapter(members);
                    uiData.getAdapters().add(adapter);
                }
                // updateSkuStates reads this map with a single member id as key.
                uiData.setPriceMap(SkuUtil.expandSkuMap(productModel.getProductStocks()));
                for (String key : uiData.getPriceMap().keySet()) {
                    L.e("SKU Result", "key = " + key + " value = " + uiData.getPriceMap().get(key));
                }

                //添加标签点击侦听
                for (SkuAdapter adapter : uiData.getAdapters()) {
                    ItemClickListener itemClickListener = new ItemClickListener(uiData, adapter);
                    adapter.setTagClickListener(itemClickListener);
                }
                stock = 0;
                updateSkuStates(sku1);
                ProductSkuDialog pgs = new ProductSkuDialog(mContext);
                pgs.show(uiData, context, product.getName() == null ? "" : product.getName(), 3);
                // stock is reset just before updateSkuStates, so it stays 0 when no member
                // matches.
                pgs.updateBuyState(true, stock, false);
                uiData.setDialog(pgs);
            }
            //默认选择状态
            SkuUtil.updateSelectedSku(uiData);
            uiData.getDialog().show();
            uiData.getDialog().setOnItemClickListener(new ProductSkuDialog.OnItemClickListener() {

                @Override
                public void onSkuConfirmed(String BuyNum, String sku1, String sku2, boolean isBuyStatus, BaseSkuModel model) {
                    // sku1 is matched against the raw sku codes in allSkus; with no match sid
                    // stays -1 and is still reported. BuyNum must parse as an int or this throws.
                    int sid = -1;
                    for (ShopDetailsDto.DataBean.ProductBean.SkusBean sku : allSkus) {
                        if (sku.getSkuId().equals(sku1)) {
                            sid = sku.getId();
                            break;
                        }
                    }
                    listener.onSkuSubmitted(shopId, sid, Integer.parseInt(BuyNum), posotion);
                }

                @Override
                public void onSkuChanged(String sku2) {
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * 更新界面的stock状态
     */
    private void updateSkuStates(String skucode) {

        // Each member gets a state: 2 when the price map has no entry for its id or that entry's
        // stock is 0 or less, 1 and selected when its id appears in skucode, else 0. stock keeps
        // the value of the last selected member visited: for code 12-34, if 34 sits in a later
        // adapter than 12, its stock wins.
        for (int i = 0; i < uiData.getAdapters().size(); i++) {
            SkuAdapter skuAdapter = uiData.getAdapters().get(i);
            List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembers = skuAdapter.getAttributeMembers();
            for (ProductModel.AttributesEntity.AttributeMembersEntity entity : attributeMembers) {
                int attributeMemberId = entity.getAttributeMemberId();
                L.e("xx", " entity.getAttributeMemberId() " + uiData.getPriceMap().get("" + attributeMemberId));

                if (uiData.getPriceMap().get("" + attributeMemberId) == null || (uiData.getPriceMap().get("" + attributeMemberId)).getStock() <= 0) {
                    entity.setStatus(2);
                    continue;
                }
                if (containsAttributeMember(skucode, attributeMemberId)) {
                    entity.setStatus(1);
                    skuAdapter.setSelectedItem(entity);
                    stock = uiData.getPriceMap().get("" + attributeMemberId).getStock();
                } else {
                    entity.setStatus(0);
                }
            }
        }

    }

    /**
     * 是否包含此attributeMemberId
     */
    private boolean containsAttributeMember(String skuCode, int attributeMemberId) {
        for (int i = 0; i < skus.size(); i++) {

        }
        // Both '-' and ';' split the code, and each part is compared as text with the id: code
        // 12-34 and id 34 give true, id 3 gives false.
        String[] skuArray = skuCode.replaceAll("-", ";").split(";");
        for (int i = 0; i < skuArray.length; i++) {
            L.e("getOne", "skuId " + skuArray.length);
            L.e("getOne", "skuId " + skuArray[i]);
            boolean flag = (attributeMemberId + "").equals(skuArray[i]);
            L.e("getOne", "skuId " + flag);
            if (flag) {
                return flag;
            }
        }
        return false;
    }
}
