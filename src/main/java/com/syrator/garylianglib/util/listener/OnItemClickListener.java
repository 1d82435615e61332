/*
 * Callback for a tap on a list row, given the tapped view and its position.
 */
package com.syrator.garylianglib.util.listener;

import android.view.View;

/**
 * 列表条目点击
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
