// Stand-in for QMUI 1.x's QMUIBasePopup (com.qmuiteam:qmui 1.x is not served by any registry; 2.x's
// QMUIBasePopup is a different, generic API). Written for the app's QUserPopup: onShowBegin is the
// positioning hook, onWindowSizeChange the window-size-change hook.
// The first-commit QMUIPopup.java in this package uses the same members and compiles against this
// class; the pom leaves it out of the build, as no app code uses it.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public abstract class QMUIBasePopup {
    protected Context mContext;
    /** The popup window. */
    protected PopupWindow mWindow;
    /** Screen size in pixels. */
    protected Point mScreenSize = new Point();
    /** Measured window height. */
    protected int mWindowHeight;
    /** Measured window width. */
    protected int mWindowWidth;

    private View mContentView;
    private PopupWindow.OnDismissListener mDismissListener;

    public QMUIBasePopup(Context context) {
        mContext = context;
        mWindow = new PopupWindow(context);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setFocusable(true);
        mWindow.setTouchable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
        mWindow.setContentView(contentView);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mDismissListener = listener;
    }

    /** Measures the content, asks the subclass where to put it, and shows it there. */
    public void show(View anchor) {
        if (mContentView == null) {
            throw new IllegalStateException("setContentView must be called before show");
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mScreenSize.set(dm.widthPixels, dm.heightPixels);
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(mScreenSize.x, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(mScreenSize.y, View.MeasureSpec.AT_MOST));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        if (width != mWindowWidth || height != mWindowHeight) {
            mWindowWidth = width;
            mWindowHeight = height;
            onWindowSizeChange();
        }
        mWindow.setWidth(mWindowWidth);
        mWindow.setHeight(mWindowHeight);
        Point p = onShowBegin(anchor.getRootView(), anchor);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, p.x, p.y);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    /** Returns the window's top-left screen position; called on each show, after measuring. */
    protected abstract Point onShowBegin(View parent, View attachedView);

    /** Called when the measured window size has changed. */
    protected abstract void onWindowSizeChange();
}
