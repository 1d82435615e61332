/*
 * Stand-in for SmartRefreshLayout 1.1.0-alpha (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members the code calls.
 * It lays its content children out at its full size and keeps header and footer without showing
 * them. A pull down (when the content cannot scroll up) starts a refresh, a pull up (when it cannot
 * scroll down, load-more is on and there is more data) starts a load-more; autoRefresh starts a
 * refresh on the next main-loop turn. A refresh or load-more lasts until a finish call ends it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** finger distance is halved, as the library's default drag rate */
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshLoadMoreListener mRefreshLoadMoreListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mFooterFollowWhenLoadFinished;
    private int mState = STATE_NONE;

    private final int mTouchSlop;
    /** drag offset that starts a refresh or load-more (the header height) */
    private final int mTriggerOffset;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerOffset = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The library adds the created header and footer to the layout as child views; here they
        // are only kept in fields, so measuring, layout and drawing never reach them.
        if (mRefreshHeader == null && sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
        }
    }

    // ---- layout: every child is content and fills the layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int contentWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return (dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canPullDown() || canPullUp();
            // While a finger drags, the library moves the header and content with it and reports
            // an upward pull through onFooterMoving; this stub moves no view and reports only a
            // downward pull, through onHeaderMoving.
            case MotionEvent.ACTION_MOVE:
                if (offset > 0 && canPullDown()) {
                    notifyHeaderMoving(true, offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                notifyHeaderMoving(false, 0);
                if (offset >= mTriggerOffset && canPullDown()) {
                    startRefresh();
                } else if (-offset >= mTriggerOffset && canPullUp()) {
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                notifyHeaderMoving(false, 0);
                return true;
            default:
                return true;
        }
    }

    private boolean canPullDown() {
        return mState == STATE_NONE && mEnableRefresh && !canContentScroll(-1);
    }

    private boolean canPullUp() {
        return mState == STATE_NONE && mEnableLoadMore && !mNoMoreData && !canContentScroll(1);
    }

    private boolean canContentScroll(int direction) {
        return canScroll(this, direction);
    }

    /** the view or a visible view inside it (a list inside a wrapper) can still scroll that way */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void notifyHeaderMoving(boolean dragging, int offset) {
        if (mRefreshLoadMoreListener instanceof SimpleMultiPurposeListener) {
            ((SimpleMultiPurposeListener) mRefreshLoadMoreListener).onHeaderMoving(mRefreshHeader, dragging,
                    offset / (float) mTriggerOffset, offset, mTriggerOffset, mTriggerOffset * 5 / 2);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        if (mRefreshLoadMoreListener != null) {
            mRefreshLoadMoreListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else if (mRefreshLoadMoreListener != null) {
            mRefreshLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- listeners, header and footer ----

    /** a SimpleMultiPurposeListener also hears the header move */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshLoadMoreListener = listener;
        mLoadMoreListener = null;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshHeader(@NonNull RefreshHeader header) {
        mRefreshHeader = header;
    }

    public void setRefreshFooter(@NonNull RefreshFooter footer) {
        mRefreshFooter = footer;
    }

    // ---- state ----

    /** Starts a refresh unless one of the two already runs or refresh is off */
    public void autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return;
        }
        mState = STATE_REFRESHING;
        post(new Runnable() {
            @Override
            public void run() {
                // a finish call before this turn cancels the refresh
                if (mState == STATE_REFRESHING && mRefreshLoadMoreListener != null) {
                    mRefreshLoadMoreListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    /**
     * The library closes the header with an animation when a refresh finishes; here the state just
     * drops back to none at once and nothing on screen changes.
     */
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
        }
    }

    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
        }
    }

    /**
     * The library also switches the footer to its no-more-data text; here only the flag is set,
     * and canPullUp then refuses every pull up until resetNoMoreData or setNoMoreData(false)
     * clears it.
     */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    @Override
    public void closeHeaderOrFooter() {
        mState = STATE_NONE;
    }

    @Override
    public void finishRefreshWithNoMoreData() {
        finishRefresh();
        mNoMoreData = true;
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    /** the footer stays below the last item once there is no more data; nothing to move here */
    @Override
    public void setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mFooterFollowWhenLoadFinished = enabled;
    }
}
