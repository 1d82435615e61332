/*
 * Fills each offline shop row with its image, name, an information badge, a formatted product
 * count and an introduction. Images load through GlideUtil with the context given to the second
 * constructor.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.BusinessesListDto;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class OfflineBusinessesAdapter extends BaseQuickAdapter<BusinessesListDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    Context context;

    public OfflineBusinessesAdapter() {
        super(R.layout.layout_item_offline_businesses);
    }

    public OfflineBusinessesAdapter(Context context) {
        super(R.layout.layout_item_offline_businesses);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessesListDto.DataBean.PageBean.ResultBean bean) {
        // A non-recyclable holder keeps RecyclerView from reusing these views for another shop.
        // The transparent badge background set below is never restored in convert, so it stays
        // with this row only.
        helper.setIsRecyclable(false);
        ImageView imageView = helper.getView(R.id.iv_offline);
        GlideUtil.setImage(context, bean.getImage(), imageView, R.drawable.index_advertisement_small);
        helper.setText(R.id.tv_offline_name, bean.getShopName());
        TextView tv_giving = helper.getView(R.id.tv_giving);
        if (TextUtils.isEmpty(bean.getInformation())) {
            tv_giving.setBackgroundResource(R.color.transparent);
        }
        // TextUtils.isEmpty is also true for null, so missing information shows as empty text.
        tv_giving.setText(TextUtils.isEmpty(bean.getInformation()) ? "" : bean.getInformation());
        // ResUtil.getFormatString inserts the count, turned into a string, into
        // offline_businesses_tip_22.
        helper.setText(R.id.tv_shop_number, ResUtil.getFormatString(R.string.offline_businesses_tip_22, bean.getProductCount() + ""));
        helper.setText(R.id.tv_introduce, bean.getIntroduct());
    }
}
