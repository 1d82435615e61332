// Stand-in for QMUI 1.x's QMUIBasePopup (com.qmuiteam:qmui 1.x is not served by any registry; 2.x's
// QMUIBasePopup is a different, generic API). Written for the app's QUserPopup, under the short
// names it uses: agk = screen size, agm/agl = window width/height, Sm = the PopupWindow,
// a(View, View) = the positioning hook (onShowBegin), my() = the window-size-change hook.
// The first-commit QMUIPopup.java in this package uses the clear names of the same members and
// does not compile against this class.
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
    protected PopupWindow Sm;
    /** Screen size in pixels. */
    protected Point agk = new Point();
    /** Measured window height. */
    protected int agl;
    /** Measured window width. */
    protected int agm;

    private View mContentView;
    private PopupWindow.OnDismissListener mDismissListener;

    public QMUIBasePopup(Context context) {
        mContext = context;
        Sm = new PopupWindow(context);
        Sm.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Sm.setFocusable(true);
        Sm.setTouchable(true);
        Sm.setOutsideTouchable(true);
        Sm.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
        Sm.setContentView(contentView);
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
        agk.set(dm.widthPixels, dm.heightPixels);
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(agk.x, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(agk.y, View.MeasureSpec.AT_MOST));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        if (width != agm || height != agl) {
            agm = width;
            agl = height;
            my();
        }
        Sm.setWidth(agm);
        Sm.setHeight(agl);
        Point p = a(anchor.getRootView(), anchor);
        Sm.showAtLocation(anchor, Gravity.NO_GRAVITY, p.x, p.y);
    }

    public void dismiss() {
        Sm.dismiss();
    }

    /** Returns the window's top-left screen position; called on each show, after measuring. */
    protected abstract Point a(View parent, View attachedView);

    /** Called when the measured window size has changed. */
    protected abstract void my();
}
