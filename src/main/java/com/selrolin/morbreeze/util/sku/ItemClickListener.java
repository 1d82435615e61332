/*
 * Handles a tap on an attribute tag in a multi-group SKU chooser whose adapters all share one
 * UiData. The tap toggles that member as its adapter's selection, and the shared selected-member
 * list is rebuilt from every adapter. Each member of every group is then re-marked as selected
 * (1), selectable (0) or unavailable (2) from stock in the price map. Afterwards each group
 * redraws and SkuUtil.updateSelectedSku receives UiData.
 */
package com.selrolin.morbreeze.util.sku;

import android.view.View;

import com.selrolin.morbreeze.adapter.sku.SkuAdapter;
import com.selrolin.morbreeze.util.sku.ProductModel.AttributesEntity.AttributeMembersEntity;
import com.syrator.garylianglib.util.L;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemClickListener implements TagFlowLayout.OnTagClickListener {
    UiData uiData;
    SkuAdapter currentAdapter;

    public ItemClickListener(UiData uiData, SkuAdapter adapter) {
        this.uiData = uiData;
        currentAdapter = adapter;
        L.e("sku-lsh", "飞进-------1号");

    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        L.e("sku-lsh", "飞进-------onTagClick");
        // Status 2 means no stock, so the tap is consumed and nothing changes.
        if (currentAdapter.getAttributeMembers().get(position).getStatus() == 2) {
            return true;
        }
        // Tapping an unselected member selects it; tapping the selected one only clears the
        // selection, and the pass below repaints it. The other members drop to 0 unless they are
        // 2.
        for (AttributeMembersEntity member : currentAdapter.getAttributeMembers()) {
            //取出绑定的属性成员对象
            if (member.equals(currentAdapter.getAttributeMembers().get(position))) {
                //选中设置为1
                if (member.getStatus() == 0) {
                    member.setStatus(1);
                    currentAdapter.setSelectedItem(member);
                    continue;
                } else {
                    currentAdapter.setSelectedItem(null);
                    continue;
                }

            } else {
                member.setStatus(member.getStatus() == 2 ? 2 : 0);
            }
        }

        // Rebuilt from scratch, with one entry for each adapter that has a selection.
        uiData.getAttributeMembers().clear();
        for (int i = 0; i < uiData.getAdapters().size(); i++) {
            if (uiData.getAdapters().get(i).getSelectedItem() != null) {
                uiData.getAttributeMembers().add(uiData.getAdapters().get(i).getSelectedItem());
            }
        }
        for (int i = 0; i < uiData.getAdapters().size(); i++) {
            for (AttributeMembersEntity member : uiData.getAdapters().get(i).getAttributeMembers()) {
                // First check: the member alone, keyed by its id as a string, needs positive
                // stock.
                if (uiData.getPriceMap().get("" + member.getAttributeMemberId()) != null && uiData.getPriceMap().get("" + member.getAttributeMemberId()).getStock() > 0) {
                    if (member.equals(uiData.getAdapters().get(i).getSelectedItem())) {
                        member.setStatus(1);
                    } else {
                        member.setStatus(0);
                    }
                } else {
                    member.setStatus(2);
                }
                // Second check: the member combined with the other groups' selections. It goes
                // first and the sort swaps only on a strictly greater group id, so the removal
                // below keeps it over its own group's selection. E.g. with selections 10 (group 1)
                // and 20 (group 2) and member 21 (group 2), [21,10,20] sorts to [10,21,20], 20 is
                // removed, and the key is "10;21".
                List<AttributeMembersEntity> cacheSelected = new ArrayList<>();
                cacheSelected.add(member);
                cacheSelected.addAll(uiData.getAttributeMembers());
                //冒泡排序属性id从小到大排序
                for (int j = 0; j < cacheSelected.size() - 1; j++) {
                    for (int k = 0; k < cacheSelected.size() - 1 - j; k++) {
                        if (cacheSelected.get(k).getAttributeGroupId() > cacheSelected.get(k + 1).getAttributeGroupId()) {

                            AttributeMembersEntity cacheEntity = cacheSelected.get(k);
                            cacheSelected.set(k, cacheSelected.get(k + 1));
                            cacheSelected.set(k + 1, cacheEntity);
                        }
                    }
                }
                //去除相同属性id
                for (int j = 0; j < cacheSelected.size() - 1; j++) {
                    for (int k = 0; k < cacheSelected.size() - 1 - j; k++) {
                        if (cacheSelected.get(k).getAttributeGroupId() == cacheSelected.get(k + 1).getAttributeGroupId()) {
                            cacheSelected.remove(k + 1);
                        }
                    }
                }
                //拼接成字符串
                StringBuffer buffer = new StringBuffer();
                for (AttributeMembersEntity selectedEntity : cacheSelected) {
                    buffer.append(selectedEntity.getAttributeMemberId() + ";");
                }
                //选中的成员有相应的库存
                if (uiData.getPriceMap().get(buffer.substring(0, buffer.length() - 1)) != null && uiData.getPriceMap().get(buffer.substring(0, buffer.length() - 1)).getStock() > 0) {

                    member.setStatus(member.getStatus() == 1 ? 1 : 0);
                } else {//没库存
                    member.setStatus(2);
                }
            }
            uiData.getAdapters().get(i).notifyDataChanged();
        }
        SkuUtil.updateSelectedSku(uiData);
        return true;
    }
}
