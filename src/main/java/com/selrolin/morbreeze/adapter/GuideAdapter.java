/*
 * Shows guide pages built from drawable resource ids, each loaded through Glide and
 * center-cropped. The page_tv button is visible only on the page at adapter position 3. Tapping it
 * calls the optional OnClickListener.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.config.GlideApp;

public class GuideAdapter extends BaseQuickAdapter<Integer, BaseViewHolder>{

    Context context;

    public GuideAdapter(Context context) {
        super(R.layout.layout_guide_three);

        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        ImageView img=helper.getView(R.id.img);

        // The same resource id is used as the placeholder, so the page shows that image while the
        // load runs.
        GlideApp.with(context)
                .load(item)
                .useAnimationPool(true)
                .centerCrop()
                .placeholder(item)
                .into(img);

        // Only adapter position 3, the fourth page, passes true to setVisible for page_tv; every
        // other page passes false.
        if(helper.getAdapterPosition()==3){

            helper.setVisible(R.id.page_tv,true);
        }else{
            helper.setVisible(R.id.page_tv,false);
        }

        // The click handler is attached on every page, but it can only be used where page_tv is
        // visible; a missing listener is ignored.
        helper.getView(R.id.page_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(clickListener!=null)
                clickListener.onClick();

            }
        });

    }

    OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener   {
        void onClick();
    }
}
