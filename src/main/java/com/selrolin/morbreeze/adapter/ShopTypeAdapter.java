/*
 * Binds theme entries into layout_item_type rows with a name and an image, falling back to the
 * community icon. A tapped row's theme is reported through the OnClickListener set by
 * setTypeClickListener. Each bind logs the image URL and marks the holder not recyclable.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.MainDto;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

public class ShopTypeAdapter extends BaseQuickAdapter<MainDto.DataBean.ThemeListBean, BaseViewHolder> {


    Context context;

    public void setTypeClickListener(OnClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    OnClickListener typeClickListener;

    private int position;

    public interface OnClickListener {
        void onTypeSelected(MainDto.DataBean.ThemeListBean item);
    }

    public ShopTypeAdapter(Context context) {
        super(R.layout.layout_item_type);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDto.DataBean.ThemeListBean item) {
        // Stops RecyclerView from recycling this holder, so each row keeps its own views and click
        // listener.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_type, item.getName());
        L.e("lgh",item.getImage());
        ImageView imageView = helper.getView(R.id.iv_type);
        GlideUtil.setImage(context,item.getImage(),imageView,R.drawable.icon_community);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped row's adapter position before notifying the listener.
                position=helper.getPosition();
                // The listener must be set before any tap, since it is called without a null
                // check.
                typeClickListener.onTypeSelected(item);


            }
        });
    }
}
