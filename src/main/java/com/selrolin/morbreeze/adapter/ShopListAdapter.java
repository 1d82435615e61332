/*
 * Lists products from a paged result and lets a logged-in user pick a SKU, then either add it to
 * the cart or go straight to order confirmation. Tapping a row's cart icon stores that row's
 * product id and stock. initSkuData then builds a ProductModel and UiData from the row's SKUs and
 * sale attributes, and showSkuDialog opens the dialog, which reports back through onSkuConfirmed.
 * The SKU fields are shared by all rows, so each cart tap overwrites what the previous tap built.
 * Row taps and add-to-cart requests leave through the OnClickListener set with
 * setItemClickListener.
 */
package com.selrolin.morbreeze.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.adapter.sku.SkuAdapter;
import com.selrolin.morbreeze.model.ProductListDto;
import com.selrolin.morbreeze.model.ShopDetailsDto;
import com.selrolin.morbreeze.ui.car.model.OrderInforDto;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderConfirmActivity;
import com.selrolin.morbreeze.util.Util;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.sku.BaseSkuModel;
import com.selrolin.morbreeze.util.sku.ItemClickListener;
import com.selrolin.morbreeze.util.sku.ProductModel;
import com.selrolin.morbreeze.util.sku.ProductSkuDialog;
import com.selrolin.morbreeze.util.sku.SkuUtil;
import com.selrolin.morbreeze.util.sku.UiData;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ShopListAdapter extends BaseQuickAdapter<ProductListDto.DataBean.PageBean.ResultBean, BaseViewHolder> implements ProductSkuDialog.OnItemClickListener {

    /* 添加选择sku dialog*/
    UiData uiData;
    /**
     * SKUs of the product whose dialog was opened last. initSkuData replaces this list, and
     * showSkuDialog shows a toast instead of a dialog while it is empty.
     */
    List<ShopDetailsDto.DataBean.ProductBean.SkusBean> productSkus = new ArrayList<>();
    /**
     * onSkuConfirmed searches this list to turn the chosen SKU string into a numeric SKU id.
     * initSkuData points it at the same list object as productSkus.
     */
    List<ShopDetailsDto.DataBean.ProductBean.SkusBean> selectedSkus = new ArrayList<>();
    /**
     * Only its name is read, as the dialog title; a null name is shown as an empty string.
     */
    ShopDetailsDto.DataBean.ProductBean product = new ShopDetailsDto.DataBean.ProductBean();
    private ProductModel productModel;
    /**
     * Whether the last dialog was opened in buy mode. A change of mode discards the cached dialog
     * so that a new one is built.
     */
    private boolean lastIsBuy = false;
    /**
     * Store count of the last tapped row, passed to the dialog as the purchasable stock.
     */
    int stock = 0;


    OnClickListener itemClickListener;

    public interface OnClickListener {
        void onDetailClick(int productId);

        void onAddToCart(int skuId,int count);
    }

    /**
     * Id of the product whose cart icon was tapped last, sent as the "id" extra with an
     * immediate-buy order. It is -1 until the first tap.
     */
    private int productId = -1;

    Activity context;

    public ShopListAdapter(Activity context) {
        super(R.layout.layout_item_shop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListDto.DataBean.PageBean.ResultBean item) {

        ImageView imageView = helper.getView(R.id.iv_item_shop);
        GlideApp.with(context)
                .load(item.getCoverImage())
                .dontAnimate()
                .centerCrop()
                .centerCrop()
                .placeholder(R.drawable.product)
                .error(R.drawable.product)
                .into(imageView);
        helper.setText(R.id.tv_item_shop_name, Util.formatString(item.getName()));

        //初始化定制提示
        helper.setGone(R.id.ll_make, false);

        helper.setGone(R.id.tv_buy_now, false);
        helper.setGone(R.id.ll_price, true);
        helper.setText(R.id.tv_item_shop_price, "" + PriceUtils.formatPrice(item.getMinVipPrice()));
        TextView originalPriceTv = helper.getView(R.id.tv_original_price);
        originalPriceTv.setText("\uffe5" + PriceUtils.formatPrice(item.getMinPrice()));
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView addCartIv = helper.getView(R.id.iv_add_cart);
        addCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen, and no SKU data is built.
                if (!MySp.isLogin(context)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // productId and stock must be set before the dialog opens, because
                    // showSkuDialog and onSkuConfirmed read them from these fields rather than
                    // from the row.
                    productId = item.getId();
                    stock = item.getStore();
                    initSkuData(item);
                    // Opened with isBuy false, which is the add-to-cart mode.
                    showSkuDialog(false);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail callback fires only when IsFastClick.isFastClick() returns true.
                // itemClickListener must be set before any tap, since it is called without a null
                // check.
                if (IsFastClick.isFastClick()) {
                    itemClickListener.onDetailClick(item.getId());
                }
            }
        });
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //sku dialog相关
    private void initSkuData(ProductListDto.DataBean.PageBean.ResultBean product) {
        // If the row has no SKUs, this returns early and leaves uiData and productModel from the
        // previous product in place. showSkuDialog then shows a toast on the empty list before
        // touching them.
        productSkus = product.getProductSkus();
        if (productSkus.isEmpty()) {
            return;
        }
        uiData = new UiData();
        productModel = new ProductModel();

        BaseSkuModel baseSkuModel = new BaseSkuModel();
        // The default model, shown before any choice is made, takes its price, voucher and point
        // from the first SKU. Its stock is set below to the smallest store count across all SKUs.
        ShopDetailsDto.DataBean.ProductBean.SkusBean productBean = productSkus.get(0);
        double price = productBean.getPrice();
        baseSkuModel.setPrice(price); //目前拿第一条sku价格显示
        baseSkuModel.setIsPoint(2);
        baseSkuModel.setVoucher(productBean.getVoucher());
        baseSkuModel.setPoint(productBean.getPoint());
        List<ShopDetailsDto.DataBean.SaleAttributesBean> saleAttributes = product.getSaleAttributes();

        baseSkuModel.setImage(product.getCoverImage());
        MySp.setSkuImage(mContext,product.getCoverImage());
        selectedSkus = productSkus;
        int curSkuType = 2;
        MySp.setIsPoint(mContext,curSkuType);


        // Starts at Integer.MAX_VALUE so the first SKU's store always replaces it. For example,
        // stores 5, 0 and 8 give a default stock of 0.
        int minStock = Integer.MAX_VALUE;
        for (ShopDetailsDto.DataBean.ProductBean.SkusBean productSku : productSkus) {
            BaseSkuModel productSkuValue = new BaseSkuModel(productSku.getPrice(), productSku.getStore(), productSku.getPoint(), productSku.getVoucher(),productSku.getVipPrice());
            minStock = Math.min(minStock, productSku.getStore());
            productSkuValue.setIsPoint(3);
            L.e("lgh--BaseSkuModel", productSkuValue.toString());
            // Each key is the SKU id with every "-" turned into ";", so "12-34" is stored as
            // "12;34". SkuUtil.expandSkuMap later expands these keys in showSkuDialog.
            productModel.getProductStocks().put(productSku.getSkuId().replaceAll("-", ";"), productSkuValue);
        }
        baseSkuModel.setStock(minStock);
        // Each sale attribute becomes one group in productModel, and its name goes into uiData's
        // no-choose names at the same index. The group index i is also passed to every member of
        // that group.
        for (int i = 0; i < saleAttributes.size(); i++) {
            ShopDetailsDto.DataBean.SaleAttributesBean groupTemp = saleAttributes.get(i);
            String projectname = groupTemp.getName();
            List<ShopDetailsDto.DataBean.SaleAttributesBean.ValuesBean> attributeMembers = groupTemp.getValues();

            ProductModel.AttributesEntity group01 = new ProductModel.AttributesEntity();
            group01.setName(projectname);
            L.e("xx", "");
            for (int j = 0; j < attributeMembers.size(); j++) {
                ShopDetailsDto.DataBean.SaleAttributesBean.ValuesBean skusBeanTemp = attributeMembers.get(j);
                skusBeanTemp.setImg(product.getCoverImage());
                ProductModel.AttributesEntity.AttributeMembersEntity g01_child01 = new ProductModel.AttributesEntity.AttributeMembersEntity(i, skusBeanTemp.getAttributeId(), skusBeanTemp.getName());
                // The first value in each group gets status 1. updateSkuStatus later resets every
                // member to 0 or 2 when a new dialog is built, because the SkuAdapters wrap these
                // same member lists.
                if (j == 0) {
                    g01_child01.setStatus(1);
                }
                group01.getAttributeMembers().add(j, g01_child01);
            }
            productModel.getAttributes().add(i, group01);
            uiData.getNoChooseNames().add(i, projectname);
        }
        uiData.setDefaultModel(baseSkuModel);
    }

    private void showSkuDialog(boolean isBuy) {
        if (productSkus.isEmpty()) {
            ToastUtils.show(ResUtil.getString(R.string.shop_tab_13));
            return;
        }
        // Buy mode and cart mode use separate dialogs, so a mode change drops the cached one.
        // Within the same mode and the same uiData, the old dialog is reused. initSkuData creates
        // a fresh UiData, so a cart tap on a product with SKUs always builds a new dialog.
        if (lastIsBuy != isBuy) {
            uiData.setDialog(null);
        }
        lastIsBuy = isBuy;
        ProductSkuDialog mPgs = uiData.getDialog();
        // Building a dialog runs in order: clear leftover members, price map and adapters; make
        // one SkuAdapter per attribute group; expand the stock map into the price map; attach a
        // click listener to each adapter; set member statuses; then show.
        if (mPgs == null) {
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
                List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMem = productModel.getAttributes().get(i).getAttributeMembers();
                SkuAdapter skuAdapter = new SkuAdapter(attributeMem);
                uiData.getAdapters().add(skuAdapter);
            }

            // updateSkuStatus looks up single attribute member ids in this expanded map, so it
            // must be set before that call.
            uiData.setPriceMap(SkuUtil.expandSkuMap(productModel.getProductStocks()));
            Set<String> keys = uiData.getPriceMap().keySet();
            for (String key : keys) {
                L.e("SKU Result", "key = " + key + " value = " + uiData.getPriceMap().get(key));
            }
            for (SkuAdapter skuAdapter : uiData.getAdapters()) {
                ItemClickListener listener = new ItemClickListener(uiData, skuAdapter);
                skuAdapter.setTagClickListener(listener);
            }
            updateSkuStatus();//首次更新sku状态
            mPgs = new ProductSkuDialog(context);
            mPgs.show(uiData, context, product.getName() == null ? "" : product.getName(), 3);
            mPgs.updateBuyState(false, stock, true);//首次更新 购买数量/加入购物车/立即购买 状态
            uiData.setDialog(mPgs);
        }
        // Runs for both new and reused dialogs, so the displayed selection matches uiData.
        SkuUtil.updateSelectedSku(uiData);
        uiData.getDialog().show();
        // The listener is set again on every show, so confirmations always come back to this
        // adapter.
        uiData.getDialog().setOnItemClickListener(this);
    }

    //更新sku状态
    private void updateSkuStatus() {
        for (int i = 0; i < uiData.getAdapters().size(); i++) {
            List<ProductModel.AttributesEntity.AttributeMembersEntity> members = uiData.getAdapters().get(i).getAttributeMembers();
            for (ProductModel.AttributesEntity.AttributeMembersEntity entity : members) {
                L.e("xx", " entity.getAttributeMemberId() " + uiData.getPriceMap().get("" + entity.getAttributeMemberId()));
                // A member is selectable (status 0) only when the price map has an entry for its
                // id with stock above 0. A missing entry or zero stock gives status 2; for
                // example, member id 34 mapped to stock 0 gets status 2.
                if (uiData.getPriceMap().get("" + entity.getAttributeMemberId()) != null &&
                        uiData.getPriceMap().get("" + entity.getAttributeMemberId()).getStock() > 0) {
                    entity.setStatus(0);
                } else {
                    entity.setStatus(2);
                }
            }
        }
    }

    @Override
    public void onSkuConfirmed(String BuyNum, String sku, String skuName, boolean isBuyStatus, BaseSkuModel model) {
        // Integer.parseInt throws NumberFormatException on a non-numeric count.
        int buyNum = Integer.parseInt(BuyNum);
        String selectSku = sku;
        int skuId = -1;
        // Linear search for the first SKU whose id string equals the chosen sku. skuId stays -1
        // when none matches.
        for (ShopDetailsDto.DataBean.ProductBean.SkusBean bean : selectedSkus) {
            if (bean.getSkuId().equals(selectSku)) {
                skuId = bean.getId();
                break;
            }
        }

        if (isBuyStatus) {
            // Buy mode checks the count before the SKU, so a zero count with an unmatched SKU
            // shows only the count toast.
            if (buyNum < 1) {
                ToastUtils.show(ResUtil.getString(R.string.car_tip_11));
            } else if (skuId == -1) {
                ToastUtils.show(ResUtil.getString(R.string.car_tip_3));
            } else {
                // Builds a one-item order passed as a Serializable list under "orderInfo",
                // together with type 3 and the product id.
                List<OrderInforDto> data = new ArrayList<>();
                OrderInforDto orderInforDto = new OrderInforDto();
                orderInforDto.setId(skuId);
                orderInforDto.setNumber(Integer.parseInt(BuyNum));
                data.add(orderInforDto);
                L.e("dto", orderInforDto.toString());
                Intent it = new Intent(context, OrderConfirmActivity.class);
                it.putExtra("orderInfo", (Serializable) data);
                it.putExtra("type", 3);
                it.putExtra("id",productId);
                context.startActivity(it);
            }
        } else {
            // Cart mode does not check buyNum; the parsed count is passed on as it is.
            if(skuId!=-1){
                itemClickListener.onAddToCart(skuId,buyNum);
            }else {
                ToastUtils.show(ResUtil.getString(R.string.car_tip_3));
            }
        }
    }

    @Override
    public void onSkuChanged(String skuName) {
    }

    @Override
    public void cancel() {
    }
}
