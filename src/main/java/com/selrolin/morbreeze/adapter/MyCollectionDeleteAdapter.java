/*
 * Shows favourited products in an editable list where each row has a check mark. The check state
 * lives on each ResultBean, so it survives rebinding. Tapping the mark toggles it, redraws the
 * icon and hands the listener a fresh list built by getCheckedItems. Tapping elsewhere on the row
 * reports the product id. replaceData swaps the backing list's contents and redraws.
 */
package com.selrolin.morbreeze.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.CollectionDeleteDto;
import com.selrolin.morbreeze.model.CollectionDto;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionDeleteAdapter extends BaseQuickAdapter<CollectionDto.DataBean.ResultBean, BaseViewHolder> {
    /**
     * Held as an Activity and used for getString when building the price text.
     */
    Activity context;

    CollectionDeleteClickListener listener;

    public void setCollectionDeleteClickListener(CollectionDeleteClickListener listener){
        this.listener = listener;
    }

    public MyCollectionDeleteAdapter(Activity context) {
        super(R.layout.layout_item_my_collection);
        this.context = context;

    }

    /**
     * Clears and refills mData in place rather than replacing the reference. An empty list empties
     * the adapter.
     */
    public void replaceData(List<CollectionDto.DataBean.ResultBean> dataBeans) {
        mData.clear();
        mData.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, CollectionDto.DataBean.ResultBean item) {
        helper.setText(R.id.item_shop_name_tv, item.getProductName());
        helper.setText(R.id.tv_collection_shop_spec,"");
        TextView tv = helper.getView(R.id.tv_original_price);
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText("￥" + PriceUtils.formatPrice(item.getMarketPrice()));
        int point = item.getPoint();
        int isPoint = item.getIsPoint();
        String productPrice = PriceUtils.formatPrice(item.getProductPrice());
        String s = "";
        // isPoint 1 gives points with mine_tab_3, 2 the formatted product price, and 3 both joined
        // by "+". Any other value leaves the text empty.
        switch (isPoint) {
            case 1://1-积分+0元
                s = "￥" + point + context.getString(R.string.mine_tab_3);
                break;
            case 2:
                s = "￥" + productPrice;
                break;
            case 3://3-混合
                s = "￥" + point + context.getString(R.string.mine_tab_3) + "+" + "￥" + productPrice;
                break;
        }
        helper.setText(R.id.tv_price, s);

        GlideUtil.setImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.item_shop_ico), R.drawable.product);


        ImageView imageView = helper.getView(R.id.checkgroup_iv);

        // The icon is chosen from item.isCheck on every bind, so recycled rows show the state of
        // their own item.
        imageView.setImageResource(item.isCheck() ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing: the check state is neither flipped nor
                // redrawn.
                if (listener!=null){
                    item.setCheck(!item.isCheck());
                    imageView.setImageResource(item.isCheck() ? R.drawable.btn_shopping_cart_s : R.drawable.btn_shopping_cart_n);
                    // The checked list is rebuilt from all of mData after each toggle, so the
                    // listener always gets the full current selection.
                    listener.onCheckedChanged(getCheckedItems());
                }
            }
        });
        // Reports the product id of the tapped row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item.getProductId());
            }
        });
    }
    /**
     * Walks mData from last to first, so checked items come out in reverse list order. Each
     * becomes a CollectionDeleteDto whose id is set from getProductId. Example: checks at
     * positions 0 and 2 give [item 2, item 0]. An empty adapter gives an empty list.
     */
    public List<CollectionDeleteDto> getCheckedItems() {
        int count = mData.size() - 1;
        List<CollectionDeleteDto> checkedItems = new ArrayList<>();
        for (int i = count; i >= 0; i--) {
            L.e("lgh", "mData.get(i).getId()  = " + mData.get(i).isCheck());
            if (mData.get(i).isCheck()) {
                CollectionDeleteDto info = new CollectionDeleteDto();
                info.setId(mData.get(i).getProductId());
                checkedItems.add(info);
            }
        }
        return checkedItems;
    }
    /**
     * Callbacks for a row tap (by product id) and for each change of the checked set.
     */
    public interface CollectionDeleteClickListener{
        void onItemClick(int productId);
        void onCheckedChanged(List<CollectionDeleteDto> checkedItems);
    }
}
