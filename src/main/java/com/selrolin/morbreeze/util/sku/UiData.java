/*
 * Holds the state of one SKU selection dialog, which SkuUtil.updateSelectedSku reads and updates:
 * per-attribute adapters with their index-matched unchosen names, the price map, the default and
 * current models, and the dialog that shows them.
 */
package com.selrolin.morbreeze.util.sku;

import com.selrolin.morbreeze.adapter.sku.SkuAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UiData {

    private BaseSkuModel defaultModel,currentModel;

    /**
     * The lists are created here and the getters return these same instances, so callers fill them
     * in place.
     */
    List<SkuAdapter> adapters = new ArrayList<>();

    List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembers = new ArrayList<>();

    private boolean complete;


    /**
     * Null until setPriceMap is called, and updateSelectedSku iterates it, so it must be set
     * first.
     */
    Map<String, BaseSkuModel> priceMap;

    ProductSkuDialog dialog;

    private List<String> noChooseNames = new ArrayList<>();


    public ProductSkuDialog getDialog() {
        return dialog;
    }

    public void setDialog(ProductSkuDialog mBottomSheetDialog) {
        dialog = mBottomSheetDialog;
    }

    public BaseSkuModel getDefaultModel() {
        return defaultModel;
    }

    public void setDefaultModel(BaseSkuModel baseSkuModel) {
        defaultModel = baseSkuModel;
    }

    public BaseSkuModel getCurrentModel() {
        return currentModel;
    }

    /**
     * May receive null when an exact price map lookup misses.
     */
    public void setCurrentModel(BaseSkuModel currentskumodel) {
        currentModel = currentskumodel;
    }

    public boolean isComplete() {
        return complete;
    }

    public List<String> getNoChooseNames() {
        return noChooseNames;
    }

    public List<SkuAdapter> getAdapters() {
        return adapters;
    }

    public Map<String, BaseSkuModel> getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(Map<String, BaseSkuModel> result) {
        priceMap = result;
    }

    public List<ProductModel.AttributesEntity.AttributeMembersEntity> getAttributeMembers() {
        return attributeMembers;
    }
}
