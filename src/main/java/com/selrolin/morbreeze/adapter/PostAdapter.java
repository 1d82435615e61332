/*
 * Renders community posts: each row shows avatar, text, time, like and comment counts, a like icon
 * picked by like status and an optional grid of post images. Deleting is delegated, as a tap on
 * the row's delete area only passes the post id to the registered deleteListener. Tapping any
 * image opens PicActivity with all of that post's image URLs.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.PostDto;
import com.selrolin.morbreeze.ui.main.shop.PicActivity;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseQuickAdapter<PostDto.DataBean.ResultBean, BaseViewHolder> {

    public PostAdapter() {
        super(R.layout.item_post);
    }

    public PostAdapter(Context context){
        super(R.layout.item_post);
    }

    public void setDeleteListener(deleteListener deleteListener){
       this.deleteListener = deleteListener;
    }

    /**
     * May stay null; taps on delete do nothing until one is set.
     */
    public deleteListener deleteListener;

    public interface deleteListener{
        void onDelete(int id);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDto.DataBean.ResultBean item) {
        // Turning off recycling keeps this holder, with its nested image adapter and listeners,
        // tied to one post.
        helper.setIsRecyclable(false);

        ImageView header_iv = (ImageView) helper.itemView.findViewById(R.id.header_iv);

        //头像
        loadAvatar(item.getAvatar(),header_iv);

        //内容
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.time_tv,item.getTime());
        //点赞数
        helper.setText(R.id.praise_tv,item.getLikeCount() + "");

        //评论数
        helper.setText(R.id.comment_tv,item.getCommuntCount() + "");

        bindImages(item,helper);

        //点赞状态设置
        int like_status = item.getLikeStatus();

        TextView like_tv = (TextView) helper.itemView.findViewById(R.id.praise_tv);

        // 点赞状态判断，0 未点赞  1 已经点赞
        Drawable drawable;
        // Only 0 picks the unliked icon; 1 and any other value show the liked one.
        if(like_status == 0){
            drawable = mContext.getResources().getDrawable(R.drawable.btn_post_like_n);
        }else{
            drawable = mContext.getResources().getDrawable(R.drawable.btn_post_like_s);
        }

        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

        like_tv.setCompoundDrawables(drawable,null,null,null);

        //删除帖子
        LinearLayout delete_ll = (LinearLayout) helper.itemView.findViewById(R.id.delete_ll);

        delete_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteListener != null){
                    deleteListener.onDelete(item.getId());
                }
            }
        });

    }

    protected void bindImages(final PostDto.DataBean.ResultBean item, BaseViewHolder helper){

        final List<PostDto.DataBean.ResultBean.CommunityImagesBean> images = item.getCommunityImages();

        RecyclerView fl = (RecyclerView) helper.itemView.findViewById(R.id.fl_ico);

        // Columns follow the image count up to three: one image gives one column, two give two,
        // and three or more wrap in rows of three.
        if(!images.isEmpty()) {
            MyImgAdapter myImgAdapter = new MyImgAdapter(mContext);

            int size = images.size();
            if(size>2){
                fl.setLayoutManager(new GridLayoutManager(mContext, 3));
            }else{
                fl.setLayoutManager(new GridLayoutManager(mContext, size));
            }
            fl.setVisibility(View.VISIBLE);
            fl.setAdapter(myImgAdapter);
            myImgAdapter.setNewData(images);

            // Whichever image is tapped, the preview gets the post's full URL list, built at click
            // time, and opens at index 0.
            myImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final List<String> piclis = new ArrayList<>();
                    for (PostDto.DataBean.ResultBean.CommunityImagesBean communityImages : images) {
                        piclis.add(communityImages.getImage());
                    }
                    openPicPreview((ArrayList<String>) piclis,0);
                }
            });
        }else{
            fl.setVisibility(View.GONE);
        }
    }

    /**
     * The receiving activity has to read the list and start index under these same extra keys.
     */
    private void openPicPreview(ArrayList<String> pickList,int index) {
        // 跳转图片预览
        Intent intent = new Intent(mContext, PicActivity.class);
        intent.putStringArrayListExtra("piclis", pickList);
        intent.putExtra("index", index);
        mContext.startActivity(intent);
    }

    /**
     * A null or empty URL shows the default header at once; otherwise GlideUtil loads it as a
     * circle, also given the default header.
     */
    private void loadAvatar(String url, ImageView headerTv) {
        if (TextUtils.isEmpty(url)) {
            headerTv.setImageResource(R.drawable.selrolin_default_header);
        } else {
            GlideUtil.setImageCircle(mContext,url,headerTv,R.drawable.selrolin_default_header);
        }
    }
}
