/*
 * Community feed adapter. Each post row shows the avatar, user name, content, time, and the like,
 * view and comment counts. A grid of the post's images opens ThemDetailActivity with the post id
 * when tapped. The like icon reflects likeStatus. Tapping the like text passes the post id, its
 * current like status and the row position to the OnPraiseClickListener, leaving any state change
 * to that listener.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.CommunityListDto;
import com.selrolin.morbreeze.ui.main.ThemDetailActivity;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

import java.util.List;

/**
 * Describe:社区适配器
 */
public class CommunityAdapter extends BaseQuickAdapter<CommunityListDto.DataBean.ResultBean, BaseViewHolder> {

    Context context;
    public CommunityAdapter(Context context) {
        super(R.layout.layout_item_community);
        this.context=context;
    }

    /**
     * Public and also set through the setter; it must be set before a like is tapped, because the
     * click handler does not check for null.
     */
    public OnPraiseClickListener praiseClickListener;

    public void setPraiseClickListener(OnPraiseClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommunityListDto.DataBean.ResultBean item) {

        ImageView headerIv = helper.itemView.findViewById(R.id.header_iv);
        loadAvatar(item.getAvatar(),headerIv);
        helper.setText(R.id.name_tv, item.getUsername());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.time_tv, item.getTime());
        // Appending "" turns the count into a String, so the CharSequence setText overload is used
        // rather than the one that reads an int as a string resource id.
        helper.setText(R.id.like_tv, item.getLikeCount() + "");
        helper.setText(R.id.view_count_tv, item.getViewCount() + "");
        helper.setText(R.id.comment_tv, item.getCommuntCount() + "");

        bindImages(item, helper);

        int likeStatus = item.getLikeStatus();
        TextView like = helper.itemView.findViewById(R.id.like_tv);
        Drawable drawable;
        // Status 0 shows the not-liked icon; any other value shows the liked icon.
        if (likeStatus == 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.btn_post_like_n);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.btn_post_like_s);
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are set
        // from its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        like.setCompoundDrawables(drawable, null, null, null);

        // The status is read from item when the tap happens, so the listener gets the state before
        // any toggle it performs.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                praiseClickListener.onPraise(item.getId(), item.getLikeStatus(), helper.getPosition());
            }
        });

    }


    protected void bindImages(final CommunityListDto.DataBean.ResultBean item, BaseViewHolder helper) {

        // getCommunityImages() must not be null, since isEmpty is called on it directly.
        List<CommunityListDto.DataBean.ResultBean.CommunityImagesBean> items = item.getCommunityImages();

        RecyclerView iconRv = (RecyclerView) helper.itemView.findViewById(R.id.fl_ico);

        if (!items.isEmpty()) {
            ImgAdapter imgAdapter = new ImgAdapter(context);
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The detail activity starts only when IsFastClick.isFastClick() returns true.
                    if(IsFastClick.isFastClick()){

                        Intent intent=new Intent(context,ThemDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        context.startActivity(intent);
                    }
                }
            });

            // Column count follows the image count capped at three: 1 image gives 1 column, 2 give
            // 2, and 5 give 3 columns over two rows.
            int imgCount = items.size();
            if (imgCount > 2)
                iconRv.setLayoutManager(new GridLayoutManager(context, 3));
            else
                iconRv.setLayoutManager(new GridLayoutManager(context, imgCount));
            iconRv.setVisibility(View.VISIBLE);
            iconRv.setAdapter(imgAdapter);
            imgAdapter.setNewData(items);
        } else {
            // Posts without images hide the grid, so a reused row does not keep another post's
            // images visible.
            iconRv.setVisibility(View.GONE);
        }

    }
    /**
     * A null or empty avatar sets the default header drawable directly; otherwise
     * GlideUtil.setImageCircle gets the URL, the target view and that drawable.
     */
    private void loadAvatar(String avatar, ImageView headerTv){
        if (TextUtils.isEmpty(avatar)) {
            headerTv.setImageResource(R.drawable.selrolin_default_header);
        }else{
            GlideUtil.setImageCircle(context,avatar,headerTv,R.drawable.selrolin_default_header);
        }
    }

    //点赞的监听器
    public interface OnPraiseClickListener {
        /**
         * id is the post id, status is the like status at tap time and position is the row's
         * position.
         */
        void onPraise(int id, int status, int position);
    }

}
