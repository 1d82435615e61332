/*
 * Shows one goods entry of a category per row: the name goes into item_good and the icon loads
 * through Glide into img_good_iv, with the product drawable used both while loading and on error.
 * Taps on a row go to the listener given to setClickListener, along with the entry and its
 * position. Each holder is marked non-recyclable before binding.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.syrator.garylianglib.util.config.GlideApp;

/**
 * Describe:分类的内容的适配器
 */
public class ClassifyContentAdapter extends BaseQuickAdapter<GoodByClassDto.DataBean, BaseViewHolder> {


    /**
     * nameTv and imgGoodIv are overwritten on every convert call, so between binds they point only
     * at the views of the row bound last.
     */
    private TextView nameTv;

    private ImageView imgGoodIv;



    public interface OnClickListener{
        void onItemClick(GoodByClassDto.DataBean content, int position);
    }

    public ClassifyContentAdapter(){
        super(R.layout.item_classify_content);
    }



    /**
     * The context argument is ignored, so this builds the same adapter as the no-argument
     * constructor.
     */
    public ClassifyContentAdapter(Context context) {
        super(R.layout.item_classify_content);

    }

    OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodByClassDto.DataBean item) {

        //设置不可以复用
        helper.setIsRecyclable(false);

        nameTv=helper.getView(R.id.item_good);

        imgGoodIv=helper.getView(R.id.img_good_iv);

        nameTv.setText(item.getName());

        GlideApp.with(mContext).load(item.getIcon()).centerInside().placeholder(R.drawable.product).error(R.drawable.product).into(imgGoodIv);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // clickListener is used without a null check, so setClickListener must be called
                // before any row is tapped. getPosition is read when the tap happens, not when the
                // row is bound.
                clickListener.onItemClick(item,helper.getPosition());

            }
        });

    }
}
