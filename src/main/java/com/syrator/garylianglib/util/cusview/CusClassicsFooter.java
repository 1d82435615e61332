/*
 * A load-more footer that adds nothing to the refresh library's ClassicsFooter; it only passes the
 * context through.
 */
package com.syrator.garylianglib.util.cusview;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 上拉加载Footer, the app's default footer.
 */
public class CusClassicsFooter extends ClassicsFooter {

    public CusClassicsFooter(Context context) {
        super(context);
    }
}
