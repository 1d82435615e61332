/*
 * Renders the members of one product attribute as tags in a TagFlowLayout, styling each tag by its
 * status. The flow layout calls getView, which builds the tag through createTagView. The adapter
 * also holds a selected member and a click listener for callers, and exposes the same list it was
 * built with.
 */
package com.selrolin.morbreeze.adapter.sku;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.sku.ProductModel;
import com.syrator.garylianglib.util.L;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SkuAdapter extends TagAdapter<ProductModel.AttributesEntity.AttributeMembersEntity> {
    private boolean selectable = true;

    /**
     * Holds whichever member the caller last passed to setSelectedItem; tag styling reads status,
     * not this field.
     */
    private ProductModel.AttributesEntity.AttributeMembersEntity selectedItem;

    private List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembers;



    public SkuAdapter(List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembersEntities) {
        super(attributeMembersEntities);
        // Kept as the same list given to the base adapter, so getAttributeMembers returns that
        // list itself rather than a copy.
        this.attributeMembers = attributeMembersEntities;
    }

    public ProductModel.AttributesEntity.AttributeMembersEntity getSelectedItem() {
        return selectedItem;
    }

    /**
     * Clearing first has no extra effect: the new value, even null, simply replaces the old one.
     */
    public void setSelectedItem(ProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem) {
        if (selectedItem != null) {
            selectedItem = null;
        }
        selectedItem = currentSelectedItem;
    }

    public List<ProductModel.AttributesEntity.AttributeMembersEntity> getAttributeMembers() {
        return attributeMembers;
    }

    @Override
    public View getView(FlowLayout parent, int position, ProductModel.AttributesEntity.AttributeMembersEntity model) {
        return createTagView(parent, position, model);
    }


    public TagFlowLayout.OnTagClickListener getTagClickListener() {
        return tagClickListener;
    }

    public void setTagClickListener(TagFlowLayout.OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    TagFlowLayout.OnTagClickListener tagClickListener;


    /**
     * 创建Tag标签，根据状态设定背景和字体颜色
     *
     * @param parent   父布局
     * @param position 位置
     * @param model    标签的属性
     * @return 返回创建好的view
     */
    public View createTagView(FlowLayout parent,
                              int position, ProductModel.AttributesEntity.AttributeMembersEntity model) {
        // The layout is inflated without attaching to parent, and the TextView with id tv is what
        // the flow layout receives.
        TextView mTextView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_item_layout, parent, false)
                .findViewById(R.id.tv);
        mTextView.setText(model.getName());
        // Logs each tag's position and status under the sku-log tag every time a tag view is
        // created.
        L.e("sku-log", "标签-------2号"+position+"--"+model.getStatus());
        // Statuses 0, 1 and 2 each pick a background drawable and text color; any other value
        // keeps the layout's own styling.
        switch (model.getStatus()) {
            case 0:
                mTextView.setBackgroundResource(R.drawable.shape_radius_bg);
                mTextView.setTextColor(parent.getContext().getResources().getColor(R.color.textcolor_2));
                break;
            case 1:
                mTextView.setBackgroundResource(R.drawable.shape_radius_red);
                mTextView.setTextColor(parent.getContext().getResources().getColor(R.color.color_ffb24d));
                break;
            case 2:
                mTextView.setBackgroundResource(R.drawable.shape_radius_no);
                mTextView.setTextColor(parent.getContext().getResources().getColor(R.color.color_9));
                break;
            default:
                break;
        }
        return mTextView;
    }
}
