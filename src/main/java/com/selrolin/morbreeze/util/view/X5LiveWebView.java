/*
 * Subclass of the system WebView that only passes its two constructors through, so it behaves
 * exactly as WebView.
 */
package com.selrolin.morbreeze.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// 腾讯 X5 内核替身：本机没有 X5 内核，用系统 WebView 显示网页。
public class X5LiveWebView extends WebView {

    public X5LiveWebView(Context context) {
        super(context);
    }

    public X5LiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
