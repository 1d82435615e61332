/*
 * A pull-to-refresh header that centres one TextView holding the prompt text; the text view is
 * public so screens can restyle it.
 */
package com.syrator.garylianglib.util.cusview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新Header: one line of text, mHeaderText, which screens recolour.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public TextView mHeaderText;

    public ClassicsHeader(Context context) {
        super(context);
        // Centres the single child text within the header.
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setText("下拉刷新");
        addView(mHeaderText);
    }
}
