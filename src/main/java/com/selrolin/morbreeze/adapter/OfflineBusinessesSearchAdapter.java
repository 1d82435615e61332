/*
 * Binds shop search results into the same row layout as the offline shop list, filling the image,
 * name, badge, count and introduction. Holders stay recyclable here, so the badge's layout
 * background is saved on the view and restored whenever a reused row gets a shop that has
 * information.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.BusinessesSearchDto;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class OfflineBusinessesSearchAdapter extends BaseQuickAdapter<BusinessesSearchDto.DataBean.ResultBean, BaseViewHolder> {

    Context context;

    public OfflineBusinessesSearchAdapter(Context context) {
        super(R.layout.layout_item_offline_businesses);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessesSearchDto.DataBean.ResultBean bean) {
        ImageView imageView = helper.getView(R.id.iv_offline);
        GlideUtil.setImage(context, bean.getImage(), imageView, R.drawable.index_advertisement_small);
        helper.setText(R.id.tv_offline_name, bean.getShopName());
        TextView tv_giving = helper.getView(R.id.tv_giving);
        // The tag keyed by R.id.tv_giving holds the background the layout gave the badge. It is
        // stored only on the first bind, before any transparent background is set, so later binds
        // of a reused view can still find the original drawable.
        if (tv_giving.getTag(R.id.tv_giving) == null) {
            tv_giving.setTag(R.id.tv_giving, tv_giving.getBackground());
        }
        // Empty information clears the badge background; otherwise the original background is
        // restored. The text is still set afterwards.
        if (TextUtils.isEmpty(bean.getInformation())) {
            tv_giving.setBackgroundResource(R.color.transparent);
        } else {
            tv_giving.setBackgroundDrawable((Drawable) tv_giving.getTag(R.id.tv_giving));
        }
        tv_giving.setText(bean.getInformation());
        helper.setText(R.id.tv_shop_number, ResUtil.getFormatString(R.string.offline_businesses_tip_22, bean.getProductCount() + ""));
        helper.setText(R.id.tv_introduce, bean.getIntroduct());
    }
}
