/*
 * Binds product reviews to rows: avatar, nickname or mobile, text, date, star score and an
 * optional grid of review photos. convert fills the fixed fields, formatDate turns the creation
 * time into a day string, and bindImages builds a nested three-column image grid whose taps open
 * PicActivity at the tapped photo.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.CommentDto;
import com.selrolin.morbreeze.ui.main.shop.PicActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 商品详情页评论适配器
 */
public class UserEvaluateAdapter extends BaseQuickAdapter<CommentDto.DataBean.ResultBean, BaseViewHolder> {


    private int index = 0;
    /**
     * Set only by the Context constructor; image loading, the nested grid and the photo viewer
     * intent all use this field rather than the base class's context.
     */
    Context mContext;

    public UserEvaluateAdapter() {
        super(R.layout.item_evaluate_shop);
    }

    public UserEvaluateAdapter(Context context) {
        super(R.layout.item_evaluate_shop);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CommentDto.DataBean.ResultBean item) {
        // Taking the holder out of recycling means its nested grid and adapter are never handed to
        // another review's row.
        viewHolder.setIsRecyclable(false);
        GlideUtil.setImageCircle(mContext,item.getAvatar(),(ImageView)viewHolder.getView(R.id.item_shop_ico),R.drawable.selrolin_default_header);
        // A null nickname falls back to the mobile number; an empty nickname is still shown as is.
        viewHolder.setText(R.id.item_shop_name_tv,item.getNickname()==null?item.getMobile():item.getNickname());
        viewHolder.setText(R.id.tv_content,item.getContent());
        viewHolder.setText(R.id.tv_time,formatDate(item.getCreateTime()));
        RatingBar  ratingBar = viewHolder.getView(R.id.item_shop_star_rb);
        ratingBar.setRating((float) item.getScore());
        bindImages(viewHolder,item);
    }

    /**
     * Interprets time as epoch milliseconds in the device's default time zone; 0 gives
     * "1970.01.01" in UTC.
     */
    public String formatDate(long time) {
        //当前时间
        Calendar calendar = Calendar.getInstance();
        //把当前时间变为传入的time
        calendar.setTimeInMillis(time);
        //显示年月日
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
        String date = sf.format(calendar.getTime());
        return date;
    }
    /** 绘制当前评论列表中包含的图片*/
    private void bindImages(BaseViewHolder holder, CommentDto.DataBean.ResultBean item) {
        final RecyclerView fl_ico = holder.getView(R.id.rv_imageView);
        List<CommentDto.DataBean.ResultBean.CommentImagesBean> images = item.getCommentImages();
        // getCommentImages must not return null here; an empty list hides the grid entirely.
        if(images.size() ==0){
            fl_ico.setVisibility(View.GONE);
        }else{
            fl_ico.setVisibility(View.VISIBLE);
            final List<String> stringList = new ArrayList<>();
            for (CommentDto.DataBean.ResultBean.CommentImagesBean imagesBean:images) {
                stringList.add(imagesBean.getImage());
            }
            // A fresh adapter and three-column layout are created on every bind, and the URLs are
            // copied out of the image beans so the viewer gets plain strings.
            ImageViewAdapter imageViewAdapter = new ImageViewAdapter(mContext);
            fl_ico.setLayoutManager(new GridLayoutManager(mContext,3));
            fl_ico.setAdapter(imageViewAdapter);
            imageViewAdapter.setNewData(stringList);
            imageViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(CheckNetwork.checkNetwork2(mContext)){
                        Intent intent = new Intent(mContext,PicActivity.class);
                        // The cast holds because stringList is created as an ArrayList; the viewer
                        // receives every URL plus the tapped position as index.
                        intent.putStringArrayListExtra("piclis", (ArrayList<String>) stringList);
                        intent.putExtra("index",position);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
