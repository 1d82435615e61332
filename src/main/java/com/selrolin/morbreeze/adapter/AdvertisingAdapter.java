/*
 * Fills each row of the shop home advert area with up to five images, one for each slot of an
 * AdvertisingChildDto. bindAdvertImage decides each slot separately. A missing advert leaves the
 * slot invisible. An advert whose image text is empty shows a bundled default drawable. Only an
 * advert with an image loads it through GlideUtil and becomes clickable, reporting the advert to
 * clickListener.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.AdvertisingChildDto;
import com.selrolin.morbreeze.model.MainDto;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

/*
 * 商城首页广告图区域适配器
 */
public class AdvertisingAdapter extends BaseQuickAdapter<AdvertisingChildDto, BaseViewHolder> {


    Context        context;

    OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AdvertisingAdapter(Context context) {
        super(R.layout.layout_item_advertising);
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, AdvertisingChildDto item) {
        // With recycling off, a holder is not reused for another position, so a click listener
        // attached for one advert cannot remain on a view that later shows an advert without an
        // image.
        helper.setIsRecyclable(false);
        ImageView imageOne = helper.getView(R.id.iv_first);
        bindAdvertImage(imageOne,item.getFirst());

        ImageView imageTwo = helper.getView(R.id.iv_second);
        bindAdvertImage(imageTwo,item.getSecond());

        ImageView imageThree = helper.getView(R.id.iv_third);
        bindAdvertImage(imageThree,item.getThird());

        ImageView imageFour = helper.getView(R.id.iv_fourth);
        bindAdvertImage(imageFour,item.getFourth());

        ImageView imageFive = helper.getView(R.id.iv_fifth);
        bindAdvertImage(imageFive,item.getFifth());

    }


    private void bindAdvertImage(ImageView imageView,MainDto.DataBean.AdvertListBean advertisingDto){
        if(advertisingDto==null){
            // INVISIBLE rather than GONE keeps the empty slot's space, so the other images stay
            // where the layout puts them.
            imageView.setVisibility(View.INVISIBLE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);

        L.e("lgh_w",advertisingDto.toString());
        // TextUtils.isEmpty treats null and "" alike; both show the default drawable, and no click
        // listener is attached in that branch.
        if(TextUtils.isEmpty(advertisingDto.getImage()) ){
            imageView.setImageResource(R.drawable.index_advertisement_big);
        }else{
            GlideUtil.setImage2(context,advertisingDto.getImage(),imageView,R.drawable.index_advertisement_big);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onAdvertClick(advertisingDto);
                }
            });
        }
    }



    /**
     * Receives the advert whose image was tapped.
     */
    public interface OnClickListener{
        void onAdvertClick(MainDto.DataBean.AdvertListBean advertisingDto);
    }

}
