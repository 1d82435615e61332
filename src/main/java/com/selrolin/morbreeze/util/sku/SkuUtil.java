/*
 * Expands a table of full SKU keys into a price map that also answers every partial selection. It
 * also resolves the dialog's current model from the user's choices. expandSkuMap splits each
 * ';'-joined key into attribute ids, buildCombinations turns the 0/1 masks from
 * buildCombinationFlags into every proper subset of those ids, and mergeSkuModel folds each subset
 * into one shared result map. updateSelectedSku later reads that map through UiData, matching
 * partial choices with containsAllIds and removeDuplicates and exact choices by direct lookup,
 * then hands the chosen model to the dialog.
 */
package com.selrolin.morbreeze.util.sku;

import android.text.TextUtils;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.adapter.sku.SkuAdapter;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkuUtil {

    private static String emptyText = "";

    /**
     * 获取填充后的全部价格数据
     */
    public static Map<String, BaseSkuModel> expandSkuMap(Map<String, BaseSkuModel> initData) {
        // 输出数据初始化
        final HashMap<String, BaseSkuModel> result = new HashMap<>();
        // 数据填充
        for (String subKey : initData.keySet()) {
            BaseSkuModel skuModel = initData.get(subKey);
            // Ids keep their order from the key, so every subset key below lists its ids in the
            // same relative order as the full key; for "1;2;3" the subsets are 1, 2, 3, 1;2, 1;3
            // and 2;3.
            String[] skuKeyAttrs = subKey.split(";"); // 颜色:红色  尺寸:28英寸

            // 排列组合出多SKU的所有情况
            ArrayList<ArrayList<String>> combArr = buildCombinations(skuKeyAttrs);
            // 将每种属性值的组合加入map在原MAP上不能直接修改
            for (int i = 0; i < combArr.size(); i++) {
                // Subset keys shared by several full SKUs sum their stock, while price and price
                // text end up from whichever full SKU is merged last; HashMap iteration order is
                // not defined, so which one that is is not fixed.
                mergeSkuModel(result, combArr.get(i), skuModel);
            }

            // 把全规格原始值及加上
            String key = TextUtils.join(";", skuKeyAttrs);
            // The full key maps to the source model object itself, and a key with one id yields no
            // subsets, so this is its only entry.
            result.put(key, skuModel);
        }
        return result;
    }


    /**
     * 生成多属性规格组合
     */
    private static ArrayList<ArrayList<String>> buildCombinations(String[] skuKeyAttrs) {
        ArrayList<ArrayList<String>> aResult = null;

        // split never returns an empty array, so expandSkuMap always gets a list here, and it is
        // empty when the key holds a single id.
        if (skuKeyAttrs != null && skuKeyAttrs.length > 0) {
            int len = skuKeyAttrs.length;
            aResult = new ArrayList<ArrayList<String>>();

            // n stays below len, so the full set is left out and expandSkuMap adds it itself; a
            // key with len ids gives 2^len - 2 subsets, e.g. 6 for three ids.
            for (int n = 1; n < len; n++) {
                ArrayList<Integer[]> aaFlags = buildCombinationFlags(
                        len, n); // 获取索引位置的布尔标志
                for (int i = 0; i < aaFlags.size(); i++) {
                    Integer[] aFlag = aaFlags.get(i);
                    ArrayList<String> aComb = new ArrayList<String>();
                    for (int j = 0; j < aFlag.length; j++) {
                        if (aFlag[j] == 1) {
                            aComb.add(skuKeyAttrs[j]);
                        }
                    }
                    aResult.add(aComb);
                }
            }
        }
        return aResult;
    }

    /**
     * Enumerates all C(len, n) masks with n ones by repeatedly turning the leftmost "10" into "01"
     * and packing the ones to its left back to the front; buildCombinations only passes n from 1
     * to len - 1.
     */
    private static ArrayList<Integer[]> buildCombinationFlags(int len, int n) {

        ArrayList<Integer[]> aResult = null;
        if (n <= 0) {
            aResult = new ArrayList<Integer[]>();
        } else {
            aResult = new ArrayList<Integer[]>();

            Integer[] aFlag = new Integer[len];
            int i, iCnt1, j, iTmp;
            boolean bNext = true;

            // Step 1:第一个标志排列，从最左边放置n个1，如有aFlag=[1,1,1,0,0]表示C(5，3)从a、b、c中选择
            for (i = 0; i < len; i++) {
                aFlag[i] = i < n ? 1 : 0;
            }
            // Each mask is stored as a clone because aFlag is changed in place for the next step.
            aResult.add(aFlag.clone());

            // 依次生成其他排列情况
            while (bNext) {
                iCnt1 = 0;
                for (i = 0; i < len - 1; i++) {
                    if (aFlag[i] == 1 && aFlag[i + 1] == 0) {
                        // iCnt1 counts the ones already passed, which move back to the leftmost
                        // slots; for len 3 and n 2 the masks run 110, 101, 011.
                        for (j = 0; j < i; j++) {
                            aFlag[j] = j < iCnt1 ? 1 : 0;
                        }
                        aFlag[i] = 0;
                        aFlag[i + 1] = 1;
                        Integer[] aTmp = aFlag.clone();
                        aResult.add(aTmp);

                        // 检测是否所有可能都已体现，这里可根据实际需求酌情选用
                        String str = TextUtils.join("", aTmp);
                        // The last mask has all n ones in the final n slots, so the loop ends once
                        // that tail holds no zero; for 011 with n 2 the tail "11" stops it.
                        String sTmp = str.substring(len - n);
                        if (sTmp.contains("0")) {
                            bNext = true;
                        } else {
                            bNext = false;
                        }

                        // Restarts the scan from the left on the new mask.
                        break;
                    }

                    if (aFlag[i] == 1) {
                        iCnt1++;
                    }
                }
            }
        }
        return aResult;
    }

    /**
     * 合并新生成的skumodel
     */
    private static void mergeSkuModel(HashMap<String, BaseSkuModel> result, ArrayList<String> newKeyList, BaseSkuModel skuModel) {
        String key = TextUtils.join(";", newKeyList);

        // An existing key accumulates stock across full SKUs and takes the latest price and price
        // text; a new key gets a BaseSkuModel built from the source model rather than the source
        // object, so the stock sums act on that new object.
        if (result.keySet().contains(key)) {
            //判断已经包涵
            result.get(key).setStock(result.get(key).getStock() + skuModel.getStock());
            //价格相对
            result.get(key).setPrice(skuModel.getPrice());
            result.get(key).setPriceText(skuModel.getPriceText());
        } else {
            //存入新的skumodel
            result.put(key, new BaseSkuModel(skuModel));
        }
    }


    //多种选择
    public static void updateSelectedSku(UiData mUiData) {
        // stringbuild collects the prompt shown to the user; the stringBuilder objects below
        // collect the selected attribute member ids, each followed by ';'.
        StringBuilder stringbuild = new StringBuilder();
        List<String> nochoosename = new ArrayList<>();
        BaseSkuModel currentmodel;
        List<SkuAdapter> adapters = mUiData.getAdapters();

        for (int i = 0; i < adapters.size(); i++) {
            L.e("xx", i + " mUiData " + adapters.toString());
            // Adapters and getNoChooseNames are index-aligned: the name at position i labels
            // adapter i, so the names list must follow the same order and be at least as long.
            if (adapters.get(i).getSelectedItem() == null) {
                nochoosename.add(mUiData.getNoChooseNames().get(i));
            }
        }

        if (nochoosename.size() > 0) {
            L.e("--->>>string", "s1");

            for (int i = 0; i < nochoosename.size(); i++) {
                if (i == 0) {
                    // The prompt is the tip_10 text followed by the unchosen names, separated by
                    // single spaces with none after the last.
                    stringbuild.append(ResUtil.getString(R.string.main_dialog_tip_10));
                }

                if (i == nochoosename.size() - 1) {
                    stringbuild.append(nochoosename.get(i));
                } else {
                    stringbuild.append(nochoosename.get(i) + " ");
                }
            }

            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < adapters.size(); i++) {
                if (adapters.get(i).getSelectedItem() != null) {
                    stringBuilder.append(adapters.get(i).getSelectedItem().getAttributeMemberId() + ";");
                }
            }


            // With at least one choice made, every price map entry whose key holds all chosen ids,
            // in any position, contributes its price text.
            if (stringBuilder.length() != 0) {


                List<String> pricelist = new ArrayList<>();

                for (Map.Entry<String, BaseSkuModel> entry : mUiData.getPriceMap().entrySet()) {
                    // With one attribute the trailing ';' is kept, but split drops trailing empty
                    // pieces and containsAllIds skips empty ones, so both branches match the same
                    // entries.
                    if (mUiData.getAttributeMembers().size() == 1) { //一种属性

                        if (containsAllIds(entry.getKey(), stringBuilder.toString())) {
                            pricelist.add(entry.getValue().getPriceText());
                        }

                    } else {


                        if (containsAllIds(entry.getKey(), stringBuilder.substring(0, stringBuilder.length() - 1).toString())) {
                            pricelist.add(entry.getValue().getPriceText());
                        }
                    }
                }

                List<String> newlist = removeDuplicates(pricelist);

                BaseSkuModel baseSkuModel = new BaseSkuModel();


                // If all matches share one price text, that text is shown on a new model whose
                // other fields come from the default model.
                if (newlist.size() == 1) {
                    L.e("--->>>string", "s2");

                    baseSkuModel.setPriceText(newlist.get(0));
                    baseSkuModel.setPrice(mUiData.getDefaultModel().getPrice());
                    baseSkuModel.setOriginalPrice(mUiData.getDefaultModel().getOriginalPrice());
                    baseSkuModel.setStock(mUiData.getDefaultModel().getStock());
                    baseSkuModel.setIsPoint(mUiData.getDefaultModel().getIsPoint());
                    baseSkuModel.setPoint(mUiData.getDefaultModel().getPoint());
                    baseSkuModel.setVoucher(mUiData.getDefaultModel().getVoucher());

                } else {
                    L.e("--->>>string", "s3");

                    // Otherwise the default model object itself becomes current; setting its stock
                    // to its own value leaves it unchanged.
                    baseSkuModel = mUiData.getDefaultModel();
                    baseSkuModel.setStock(mUiData.getDefaultModel().getStock());
                }


                mUiData.setCurrentModel(baseSkuModel);
            } else {
                L.e("--->>>string", "s4");

                L.e("--->>>string", mUiData.getDefaultModel().toString());

                mUiData.setCurrentModel(mUiData.getDefaultModel());
            }
            // The dialog gets the current model, the prompt and the raw id string with its
            // trailing ';'.
            mUiData.getDialog().showSelection(mUiData.getCurrentModel(), stringbuild.toString(),
                    stringBuilder.toString());
        } else {

            // Every adapter has a selection in this branch, so getSelectedItem is non-null; the
            // prompt is the tip_9 text followed by each chosen name in quotes, each followed by a
            // space.
            for (int i = 0; i < adapters.size(); i++) {
                if (i == 0) {
                    stringbuild.append(ResUtil.getString(R.string.main_dialog_tip_9));
                }

                stringbuild.append("\"" + adapters.get(i).getSelectedItem().getName() + "\" ");

            }

            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < adapters.size(); i++) {
                stringBuilder.append(adapters.get(i).getSelectedItem().getAttributeMemberId() + ";");
            }


            L.e("--->>>string", "one  " + stringBuilder.toString());

            // The id string is empty only when there are no adapters, and then the default model
            // is used.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                // Exact lookup on the ids in adapter order without the trailing ';', so it only
                // hits when price map keys list ids in that same order; a miss makes the current
                // model null.
                currentmodel = mUiData.getPriceMap().get(stringBuilder.substring(0, stringBuilder.length() - 1));

                mUiData.setCurrentModel(currentmodel);

            } else {
                mUiData.setCurrentModel(mUiData.getDefaultModel());
            }

            L.e("--->>>string", "two  " + stringBuilder.toString());

            mUiData.getDialog().showSelection(mUiData.getCurrentModel(), stringbuild.toString(),
                    stringBuilder.toString());
        }
    }

    /**
     * Whether every ';'-separated id in ids is a whole ';'-separated value of key.
     */
    private static boolean containsAllIds(String key, String ids) {
        List<String> keyIds = Arrays.asList(key.split(";"));
        for (String id : ids.split(";")) {
            // Compares whole pieces: ids "1" against key "12;3" fails although the key text
            // contains "1"; empty pieces are skipped, so empty ids return true.
            if (!id.isEmpty() && !keyIds.contains(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 去掉集合中重复的item
     */
    public static List<String> removeDuplicates(List<String> list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            // Set.add returns false for an element already seen, so the first occurrence of each
            // string is kept in input order.
            if (set.add(element))
                newList.add(element);
        }
        L.e("----remove duplicate  + list", list.toString());
        return newList;
    }


}
