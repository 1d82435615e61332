/*
 * Places a popup window next to an anchor view, shows an arrow pointing at it and picks an enter
 * animation. onShowBegin returns the window position and runs three steps in a fixed order.
 * calculateAnchorPosition sets mX, mY, mAnchorCenterX and the direction actually used.
 * updateArrowVisibility and applyAnimationStyle both read those values, so they must run after it.
 * The horizontal position is clamped to the screen margin. The vertical direction (0 above, 1
 * below, 2 level with the anchor's top) falls back to the opposite side when the preferred side
 * lacks room. setContentView wraps the content in a frame that holds the two arrow views.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通过 {@link android.widget.PopupWindow} 来实现的，在一般情况下，可用于取代该控件的使用，
 * 提供了箭头显示和更多的动画选项。支持三种方向（上、下、中），若指定了方向，当可用空间不足时会自动调整（弹窗内容太多、定了“中”作为弹出方向等情况除外）
 *
 */
public class QMUIPopup extends QMUIBasePopup {

    /**
     * This is the direction the caller asked for. mDirection holds the direction in effect after
     * any fallback.
     */
    private int mPreferredDirection;
    protected int mDirection;
    /**
     * Both coordinates stay -1 until calculateAnchorPosition runs.
     */
    protected int mX = -1;
    protected int mY = -1;
    protected int mAnchorCenterX;
    /**
     * mScreenMargin is the minimum gap kept from the left and right screen edges when clamping mX.
     */
    private int mScreenMargin = 0;
    /**
     * The minimum gap from the top or bottom edge; crossing it makes the popup flip sides.
     */
    private int mVerticalMargin = 0;
    private int mOffsetX = 0;
    /**
     * These extra vertical offsets are applied only when the final direction is above (0) or below
     * (1), never for 2.
     */
    private int mOffsetYOnTop = 0;
    private int mOffsetYOnBottom = 0;
    /**
     * Animation modes are 1 left, 2 right and 3 center. Mode 4 chooses among those three from
     * where the arrow lands on screen.
     */
    protected int mAnimationMode = 4;
    protected ImageView mArrowUpView;
    protected ImageView mArrowDownView;

    public QMUIPopup(Context context) {
        // The default direction is 2, which aligns the window's top with the anchor's top and
        // shows no arrow.
        this(context, 2);
    }

    public QMUIPopup(Context context, int preferredDirection) {
        super(context);
        mPreferredDirection = preferredDirection;
        mDirection = mPreferredDirection;
    }

    @Override
    protected Point onShowBegin(View containerView, View targetView) {
        calculateAnchorPosition(targetView);
        updateArrowVisibility();
        applyAnimationStyle(mScreenSize.x, mAnchorCenterX);

        int yOffset = 0;
        // The offset is chosen from the direction after fallback, not the preferred one.
        if (mDirection == 0) {
            yOffset = mOffsetYOnTop;
        } else if (mDirection == 1) {
            yOffset = mOffsetYOnBottom;
        }
        return new Point(mX + mOffsetX, mY + yOffset);
    }

    private void calculateAnchorPosition(View attachedView){
        if(attachedView != null){
            int[] location = new int[2];
            attachedView.getLocationOnScreen(location);
            // Example: the anchor is at x=100 with width 80, giving a center of 140, on a
            // 1080-wide screen with a 400-wide window and margin 0. Since 140-200=-60 is not above
            // 0, mX becomes 0. On the right half, a center of 1000 with 1000+200 not below 1080
            // gives mX=1080-0-400=680.
            mAnchorCenterX = location[0] + attachedView.getWidth() / 2;
            if (mAnchorCenterX < mScreenSize.x / 2) {
                if (mAnchorCenterX - mWindowWidth / 2 > mScreenMargin) {
                    mX = mAnchorCenterX - mWindowWidth / 2;
                } else {
                    mX = mScreenMargin;
                }
            } else {

                if (mAnchorCenterX + mWindowWidth / 2 < mScreenSize.x - mScreenMargin) {
                    mX = mAnchorCenterX - mWindowWidth / 2;
                } else {
                    mX = mScreenSize.x - mScreenMargin - mWindowWidth;
                }
            }

            mDirection = mPreferredDirection;
            switch (mPreferredDirection){
                case 0:
                    // The window's bottom is placed at the anchor's top. If that pushes the window
                    // above the vertical margin, it is moved below the anchor and the direction
                    // becomes 1.
                    mY = location[1] - mWindowHeight;
                    if (mY < mVerticalMargin) {
                        mY = location[1] + attachedView.getHeight();
                        mDirection = 1;
                    }
                    break;

                case 1:
                    mY = location[1] + attachedView.getHeight();
                    // The window must end above the screen height minus the margin. Otherwise it
                    // is placed above the anchor, and the flipped position is used as it is.
                    if (mY > mScreenSize.y - mVerticalMargin - mWindowHeight) {
                        mY = location[1] - mWindowHeight;
                        mDirection = 0;
                    }
                    break;
                case 2:
                    // The window overlaps the anchor starting at its top edge. mDirection stays 2,
                    // so both arrows end up hidden.
                    mY = location[1];
                    break;
            }
        } else {
            // 居中
            mX = (mScreenSize.x - mWindowWidth) / 2;
            mY = (mScreenSize.y - mWindowHeight) / 2;
            mDirection = 2;
        }

    }
    /**
     * 箭头方向
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    private void applyAnimationStyle(int screenWidth, int arrowCenterX) {
        // The arrow's left edge is used rather than its center. The up arrow's width stands in for
        // both arrows.
        int arrowPosX = arrowCenterX;
        if (mArrowUpView != null) {
            arrowPosX = arrowPosX - mArrowUpView.getMeasuredWidth() / 2;
        }
        // Direction 2 is not 0, so it gets the "PopDown" animations.
        boolean isOnTop = mDirection == 0;
        int animStyle;
        switch (mAnimationMode) {
            case 1:
                animStyle = isOnTop ? R.style.QMUI_Animation_PopUpMenu_Left : R.style.QMUI_Animation_PopDownMenu_Left;
                mWindow.setAnimationStyle(animStyle);
                break;
            case 2:
                animStyle = isOnTop ? R.style.QMUI_Animation_PopUpMenu_Right : R.style.QMUI_Animation_PopDownMenu_Right;
                mWindow.setAnimationStyle(animStyle);
                break;
            case 3:
                animStyle = isOnTop ? R.style.QMUI_Animation_PopUpMenu_Center : R.style.QMUI_Animation_PopDownMenu_Center;
                mWindow.setAnimationStyle(animStyle);
                break;
            case 4:
                // The screen is split into quarters. For width 1080, x up to 270 animates from the
                // left, 271 to 809 from the center, and 810 or more from the right.
                if (arrowPosX <= screenWidth / 4) {
                    animStyle = isOnTop ? R.style.QMUI_Animation_PopUpMenu_Left : R.style.QMUI_Animation_PopDownMenu_Left;
                    mWindow.setAnimationStyle(animStyle);
                } else if (arrowPosX > screenWidth / 4 && arrowPosX < screenWidth / 4 * 3) {
                    // Pop center
                    animStyle = isOnTop ? R.style.QMUI_Animation_PopUpMenu_Center : R.style.QMUI_Animation_PopDownMenu_Center;
                    mWindow.setAnimationStyle(animStyle);
                } else {
                    // => right
                    animStyle = isOnTop ? R.style.QMUI_Animation_PopUpMenu_Right : R.style.QMUI_Animation_PopDownMenu_Right;
                    mWindow.setAnimationStyle(animStyle);
                }
                break;
        }
    }

    private void updateArrowVisibility(){
        View showView = null;
        switch (mDirection){
            // When the window sits above the anchor, the arrow at its bottom, pointing down, is
            // shown.
            case 0:
                setViewVisible(mArrowDownView, true);
                setViewVisible(mArrowUpView, false);
                showView = mArrowDownView;
                break;
            case 1:
                setViewVisible(mArrowUpView, true);
                setViewVisible(mArrowDownView, false);
                showView = mArrowUpView;
                break;
            case 2:
                setViewVisible(mArrowDownView, false);
                setViewVisible(mArrowUpView, false);
                break;
        }
        if(showView != null){
            // Only the up arrow is measured, so both arrow images are treated as the same width.
            int arrowWidth = mArrowUpView.getMeasuredWidth();
            ViewGroup.MarginLayoutParams arrowLayoutParams = (ViewGroup.MarginLayoutParams) showView.getLayoutParams();
            // The margin is relative to the window's left edge so the arrow centers on the anchor.
            // Example: anchor center 140, mX 0 and arrow width 20 give a margin of 130.
            arrowLayoutParams.leftMargin = mAnchorCenterX - mX - arrowWidth / 2;
        }
    }


    @Override
    protected void onWindowSizeChange() {

    }

    @Override
    public void setContentView(View contentView){
        // Only content with a background gets rounded corners. An IQMUILayout is rounded in place;
        // anything else is wrapped in a QMUIFrameLayout that applies the radius.
        if (contentView.getBackground() != null) {
            if (contentView instanceof IQMUILayout) {
                ((IQMUILayout) contentView).setRadius(getCornerRadius(mContext));
            } else {
                QMUIFrameLayout layout = new QMUIFrameLayout(mContext);
                layout.setRadius(getCornerRadius(mContext));
                layout.addView(contentView);
                contentView = layout;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout is inflated without a parent. Any layout returned by getLayoutResId must
        // contain views with the ids arrow_down, arrow_up and box, or the casts and addView fail.
        FrameLayout layout = (FrameLayout) inflater.inflate(getLayoutResId(), null, false);
        mArrowDownView = (ImageView) layout.findViewById(R.id.arrow_down);
        mArrowUpView = (ImageView) layout.findViewById(R.id.arrow_up);
        FrameLayout vBox = (FrameLayout) layout.findViewById(R.id.box);
        vBox.addView(contentView);
        super.setContentView(layout);
    }

    @LayoutRes
    protected int getLayoutResId(){
        return R.layout.qmui_popup_layout;
    }

    protected int getCornerRadius(Context context) {
        // The corner radius is 5dp converted to pixels for this context.
        return QMUIDisplayHelper.dp2px(context, 5);
    }




    private void setViewVisible(View view, boolean visible){
        if(view != null){
            // INVISIBLE rather than GONE keeps the hidden arrow's space, so the box does not shift
            // when the arrow changes.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }


}
