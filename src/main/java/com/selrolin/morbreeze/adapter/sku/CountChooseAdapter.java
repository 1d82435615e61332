/*
 * Lays out one attribute row per SkuAdapter in uiData, then a single quantity row. With two
 * attributes, positions 0 and 1 are attributes and 2 is the quantity. Attribute rows hand both
 * their tags and their clicks to their SkuAdapter, and this class only tracks the quantity. A
 * stock cap applies only after setState(2) while uiData has a current model; before that, only the
 * lower bound of 1 holds. Each accepted quantity change is reported to the OnSelectListener.
 */
package com.selrolin.morbreeze.adapter.sku;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.sku.BaseSkuModel;
import com.selrolin.morbreeze.util.sku.UiData;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Rows of the SKU dialog: one row per attribute (its name over a TagFlowLayout filled by that
 * attribute's SkuAdapter, taps going to the adapter's ItemClickListener), then the quantity row.
 * The quantity starts at 1 and stays within the chosen SKU's stock.
 */
public class CountChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ATTRIBUTE = 0;
    private static final int TYPE_COUNT = 1;

    private final Context context;
    private UiData uiData;
    private boolean complete;
    /**
     * Shown in the last row. changeNumber never lets it fall below 1.
     */
    private int number = 1;
    /**
     * 1: nothing shown yet; 2: the dialog has shown a selection (showSelection)
     */
    private int state = 1;
    private OnSelectListener onSelectListener;

    public CountChooseAdapter(Context context) {
        this.context = context;
    }

    public void setUiData(UiData uiData) {
        this.uiData = uiData;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }

    public int getNumber() {
        return number;
    }

    /**
     * The SKU of the full selection, or null while some attribute is not chosen (or the chosen
     * combination has no SKU).
     */
    public BaseSkuModel getSelectedModel() {
        if (uiData == null) {
            return null;
        }
        // Any attribute without a selected item makes the selection incomplete, whatever
        // getCurrentModel would return.
        for (SkuAdapter adapter : uiData.getAdapters()) {
            if (adapter.getSelectedItem() == null) {
                return null;
            }
        }
        return uiData.getCurrentModel();
    }

    /**
     * The dialog calls this with 2 after showing a selection: the quantity is brought within the
     * new stock and the quantity row redrawn.
     */
    public void setState(int state) {
        this.state = state;
        // Example: with number 5 and a new stock of 3, number becomes 3 and the listener hears 3.
        // When the limit is 0, number is left as it is.
        long stock = getStockLimit();
        if (stock > 0 && number > stock) {
            number = (int) stock;
            if (onSelectListener != null) {
                onSelectListener.onSelect(number);
            }
        }
        // The quantity row is always last, so this redraws just that row, even when number did not
        // change.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Stock of the shown model; 0 means no limit is known yet.
     */
    private long getStockLimit() {
        // Before setState(2), or without a current model, 0 is returned, and changeNumber then
        // allows any number of 1 or more.
        if (uiData == null || state != 2 || uiData.getCurrentModel() == null) {
            return 0;
        }
        return uiData.getCurrentModel().getStock();
    }

    private int getAttributeCount() {
        return uiData == null ? 0 : uiData.getAdapters().size();
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the quantity row, so the count is 1 even before uiData is set.
        return getAttributeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three attributes, positions 0 to 2 are attribute rows and 3 is the
        // quantity row.
        return position < getAttributeCount() ? TYPE_ATTRIBUTE : TYPE_COUNT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ATTRIBUTE) {
            return new AttributeHolder(inflater.inflate(R.layout.item_sku_attribute, parent, false));
        }
        return new CountHolder(inflater.inflate(R.layout.item_sku_count, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttributeHolder) {
            AttributeHolder attributeHolder = (AttributeHolder) holder;
            // No null check is needed: attribute rows exist only when getAttributeCount found a
            // non-null uiData.
            SkuAdapter skuAdapter = uiData.getAdapters().get(position);
            // A title appears only when getNoChooseNames has an entry at this position; otherwise
            // the row gets an empty name.
            attributeHolder.nameTv.setText(position < uiData.getNoChooseNames().size()
                    ? uiData.getNoChooseNames().get(position) : "");
            // Listener and adapter are set on every bind, so a recycled row switches to this
            // attribute's SkuAdapter.
            attributeHolder.tagLayout.setOnTagClickListener(skuAdapter.getTagClickListener());
            attributeHolder.tagLayout.setAdapter(skuAdapter);
        } else {
            ((CountHolder) holder).numberTv.setText(String.valueOf(number));
        }
    }

    private void changeNumber(int newNumber, TextView numberTv) {
        long stock = getStockLimit();
        // Out-of-range values are ignored without touching the view or the listener. At 1, minus
        // does nothing; with stock 4 and number 4, plus does nothing.
        if (newNumber < 1 || (stock > 0 && newNumber > stock)) {
            return;
        }
        number = newNumber;
        numberTv.setText(String.valueOf(number));
        if (onSelectListener != null) {
            onSelectListener.onSelect(number);
        }
    }

    static class AttributeHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TagFlowLayout tagLayout;

        AttributeHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_sku_attribute);
            tagLayout = (TagFlowLayout) itemView.findViewById(R.id.tfl_sku_attribute);
        }
    }

    /**
     * Not static, because its click handlers read number and call changeNumber on the enclosing
     * adapter.
     */
    class CountHolder extends RecyclerView.ViewHolder {
        final TextView numberTv;

        CountHolder(View itemView) {
            super(itemView);
            numberTv = (TextView) itemView.findViewById(R.id.tv_count_number);
            // Handlers are set once per holder and read number at click time, so they stay correct
            // across rebinds.
            itemView.findViewById(R.id.tv_count_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeNumber(number - 1, numberTv);
                }
            });
            itemView.findViewById(R.id.tv_count_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeNumber(number + 1, numberTv);
                }
            });
        }
    }

    /**
     * Called with the new quantity after each accepted step, and when setState lowers it to the
     * stock.
     */
    public interface OnSelectListener {
        void onSelect(int number);
    }
}
