/*
 * Binds a shop's product rows: the cover image, the product name and a price led by "￥" whose
 * first character gets its own text appearance. The image load uses the base adapter's mContext,
 * while the span uses the context passed to the constructor.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.BusinessesProductListDto;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class OfflineBusinessesDetailAdapter extends BaseQuickAdapter<BusinessesProductListDto.DataBean.ResultBean, BaseViewHolder> {

    Context context;

    public OfflineBusinessesDetailAdapter() {
        super(R.layout.layout_item_offline_businesses_detail);
    }

    public OfflineBusinessesDetailAdapter(Context context) {
        super(R.layout.layout_item_offline_businesses_detail);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessesProductListDto.DataBean.ResultBean bean) {
        ImageView imageView = helper.getView(R.id.iv_shop);
        GlideUtil.setImage(mContext, bean.getCoverImage(), imageView, R.drawable.product);
        helper.setText(R.id.tv_offline_shop_name, bean.getProductName());
        // Example: a minimum VIP price that prints as 19.9 gives "￥19.9". The span from 0 to 1
        // below covers only the "￥", so R.style.text1 restyles the currency sign and the digits
        // keep the view's own style.
        String s = "￥" + bean.getMinVipPrice();
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.text1),
                0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);
    }
}
