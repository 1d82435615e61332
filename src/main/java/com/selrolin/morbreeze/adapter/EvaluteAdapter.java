/*
 * Binds each ordered product to one row and writes every rating and note edit back into that
 * product object. Rows are recycled, so each bind first detaches the listeners left by the product
 * the row showed before, then fills in the current one, then reattaches. Picture thumbnails are
 * rebuilt from item.getImages() on every bind. The add button hides once MAX_IMAGES pictures
 * exist.
 */
package com.selrolin.morbreeze.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.OrderDetailDto;
import com.syrator.garylianglib.util.imageloader.GlideUtil;

import java.util.List;

/**
 * 订单评价：每个商品一行，打分、写评价、配图。分数和评价直接写回商品对象，CommentsActivity
 * 提交时从 getData() 读；点“添加图片”交给 OnStatusClickListener，图片上传后由页面写回并 setItems。
 */
public class EvaluteAdapter extends BaseQuickAdapter<OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean, BaseViewHolder> {

    /**
     * 每个商品最多几张图
     */
    private static final int MAX_IMAGES = 3;

    private OnStatusClickListener onStatusClickListener;

    public EvaluteAdapter() {
        super(R.layout.item_evalute);
    }

    public void setItems(List<OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean> items) {
        setNewData(items);
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean item) {
        GlideUtil.setImage2(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_evalute_shop), R.drawable.product);
        helper.setText(R.id.tv_evalute_name, item.getName());
        helper.setText(R.id.tv_evalute_specs, item.getSpecs() == null ? "" : item.getSpecs());

        // 没打过分的默认五星
        if (item.getRating() == 0) {
            // Writing 5 into the item means an untouched row is submitted as five stars, not zero.
            item.setRating(5);
        }
        RatingBar ratingBar = helper.getView(R.id.rb_evalute);
        // Cleared before setRating, because the old listener still points at the previous product.
        // Without this, showing this product's rating would overwrite the previous product's.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(item.getRating());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                item.setRating(rating);
            }
        });

        // 行会复用：先摘掉上一个商品的监听，再填本商品的评价
        EditText noteEt = helper.getView(R.id.et_evalute_note);
        // The live watcher is stored in the EditText's tag so the next bind can find and remove
        // it. Without that, typing would also write into every product the row had shown.
        TextWatcher oldWatcher = (TextWatcher) noteEt.getTag();
        if (oldWatcher != null) {
            noteEt.removeTextChangedListener(oldWatcher);
        }
        // The text is set after the old watcher is gone and before the new one is added, so
        // filling the box writes into no product.
        noteEt.setText(item.getNote() == null ? "" : item.getNote());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNote(s.toString());
            }
        };
        noteEt.addTextChangedListener(watcher);
        noteEt.setTag(watcher);

        LinearLayout imagesLl = helper.getView(R.id.ll_evalute_images);
        // Clearing first keeps a recycled row from showing the previous product's pictures.
        imagesLl.removeAllViews();
        List<OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean.AvatarsDto> images = item.getImages();
        int count = images == null ? 0 : images.size();
        // Each thumbnail is 60dp square. At density 3 that is 180 px, with a right margin of 30 px
        // (side / 6).
        int side = (int) (60 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.rightMargin = side / 6;
            imagesLl.addView(imageView, params);
            GlideUtil.setImage2(mContext, images.get(i).getSrc(), imageView, R.drawable.product);
        }

        View addView = helper.getView(R.id.iv_evalute_add);
        // With 0, 1 or 2 pictures the add button shows; at 3 or more it is gone.
        addView.setVisibility(count < MAX_IMAGES ? View.VISIBLE : View.GONE);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStatusClickListener != null) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) if
                    // the row is leaving the list.
                    onStatusClickListener.onStatusClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Gets the product whose add-picture button was tapped together with its current adapter
     * position.
     */
    public interface OnStatusClickListener {
        void onStatusClick(OrderDetailDto.DataBean.OrderBean.OrderDetailDTOSBean item, int position);
    }
}
