/*
 * Shows the picked images in a RecyclerView and, while fewer than maxImgCount are picked, appends
 * one empty ImageItem that is drawn as an add-camera tile. setImages copies the list, decides
 * whether that extra tile is needed and records it in isAdded. getImages and the view holder both
 * read isAdded to tell the tile apart from real images. Each holder reports image taps through
 * onItemClick and delete taps through onDeleteClick, passing -1 as the position for the add tile.
 */
package com.selrolin.morbreeze.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.view.RoundProgressBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 自定义图片选择适配器
 */

public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private int maxImgCount;               //允许选择图片最大数
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> images;        //当前选择的所有图片
    /**
     * True only when the last entry of images is the placeholder added by setImages, not a real
     * picked image.
     */
    private boolean isAdded;               //是否额外添加了最后一个图片
    private OnRecyclerViewItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;

    }

    public void setImages(List<ImageItem> images) {
        // The copy keeps the placeholder out of the caller's list. getItemCount reads this.images,
        // so the copy must be assigned before the check. Example: maxImgCount 9 with 3 images
        // gives 3 < 9, so 4 entries with a placeholder; 9 images give no placeholder.
        this.images = new ArrayList<>(images);
        if(getItemCount() < maxImgCount) {
            this.images.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        // Redraws every row, since the placeholder may have appeared or disappeared.
        notifyDataSetChanged();
    }

    /** 获取当前已选择的图片集合 */
    public List<ImageItem> getImages() {
        //由于图片未选满时，最后一张显示添加图片，因此这个方法返回真正已选的图片，不用减1
        return isAdded ? new ArrayList<>(images.subList(0, images.size() - 1)) : images;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount){
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        // Runs last because setImages compares against maxImgCount. With maxImgCount 0 no
        // placeholder is ever added.
        setImages(images);
    }

    @Override
    public int getItemCount() {
        return images.size() ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectedPicViewHolder(parent,viewType);
    }
    public  SelectedPicViewHolder  createSelectedPicViewHolder(ViewGroup parent, int viewType){
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.layout_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectedPicViewHolder((SelectedPicViewHolder) holder,position);
    }
    public  void  bindSelectedPicViewHolder(SelectedPicViewHolder holder, int position){
        holder.bindPosition(position);
    }

    /**
     * The position field holds the adapter position of a real image, or -1 for the add tile. Both
     * click handlers report this value.
     */
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        public ImageView ivDelete;
        private int position;
        public RoundProgressBar progressBar;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            progressBar =   itemView.findViewById(R.id.roundProgressBar4);
        }
        public void bindPosition(int position){
            ivImg.setOnClickListener(this);
            ImageItem item = images.get(position);
            // Only the last entry, and only when isAdded, is the placeholder. Its ImageItem is
            // shown as the add icon instead of being loaded, and it cannot be deleted.
            if (isAdded && position == getItemCount() - 1) {
                ivImg.setImageResource(R.drawable.icon_add_camera);
                this.position = -1;
                ivDelete.setVisibility(View.GONE);
            } else {
                ImagePicker imagePicker =  ImagePicker.getInstance();
                ImageLoader imageLoader = imagePicker.getImageLoader();
                // Casts mContext to Activity, so the adapter must be built with an Activity
                // context.
                imageLoader.displayImage((Activity) mContext, item.path, ivImg, 0, 0);
                this.position = position;
                ivDelete.setVisibility(View.VISIBLE);
            }
            // The handler is recreated on each bind and reads this.position at click time, so it
            // reports the position of the latest bind.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDeleteClick(SelectedPicViewHolder.this.position);
                    }
                }
            });
        }
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }

    }

    public interface OnRecyclerViewItemClickListener {
         void onItemClick(View view, int position);
         void onDeleteClick(int position);
    }
}
