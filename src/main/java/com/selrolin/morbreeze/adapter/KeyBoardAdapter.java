/*
 * Fills a grid cell per map in valueList, reusing a recycled cell when one is passed in. Both
 * branches rewrite the text and the size, so a reused cell never keeps the delete label. The
 * delete key only appears when valueList holds twelve or more entries.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrolin.morbreeze.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 支付密码的数字键盘（GridView，三列十二键）：每键显示 map 里的 "name"。
 * 第 10 键（下标 9）空着，第 12 键（下标 11）是删除键。
 */
public class KeyBoardAdapter extends BaseAdapter {

    private static final int KEY_DELETE = 11;

    private final Context context;
    private final ArrayList<Map<String, String>> valueList;

    public KeyBoardAdapter(Context context, ArrayList<Map<String, String>> valueList) {
        this.context = context;
        this.valueList = valueList;
    }

    @Override
    public int getCount() {
        return valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without attaching, because the GridView adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_keyboard, parent, false);
        }
        TextView keyTv = (TextView) convertView.findViewById(R.id.btn_keys);
        // Position 11 ignores its map and shows the delete string at 16sp. Every other position
        // shows its "name" entry at 22sp.
        if (position == KEY_DELETE) {
            keyTv.setText(R.string.keyboard_delete);
            keyTv.setTextSize(16);
        } else {
            keyTv.setText(valueList.get(position).get("name"));
            keyTv.setTextSize(22);
        }
        return convertView;
    }
}
