/*
 * Shows a QMUI base popup next to an attached view, placing it above, below or on the view and
 * clamping it horizontally to the screen. At show time onShowBegin first runs updatePosition,
 * which writes arrowX, mX, mY and mDirection from the anchor's screen location and the inherited
 * screen and window sizes. It then runs updateAnimStyle, which reads mDirection and arrowX to pick
 * an animation, and finally adds the per-direction vertical offset and mOffsetX. setContentView
 * places the given view inside an inflated wrapper layout, rounding its corners first when it has
 * a background.
 */
package com.selrolin.morbreeze.util.popup;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selrolin.morbreeze.R;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QUserPopup extends QMUIBasePopup {

    /**
     * Screen x of the anchor's horizontal centre; it is used both for clamping mX and for choosing
     * the animation side.
     */
    protected int arrowX;

    /**
     * popup显示的位置是箭头在popup的中心位置
     */
    protected int mX = -1;
    /**
     * Both stay -1 until updatePosition first computes a position.
     */
    protected int mY = -1;
    /**
     * Direction actually used for the current show (0 above, 1 below, 2 on the anchor); it can
     * differ from preferredDirection when the preferred side lacks room.
     */
    protected int mDirection;

    private int edgeMargin = 0; //popVIew与屏幕边的距离
    private int preferredDirection;//指定的方向
    /**
     * With 0, a flip happens only when the popup would cross the screen edge itself.
     */
    private int verticalMargin = 0;
    private int mOffsetX = 0;   //popVIew与锚点view的水平距离
    private int offsetUp = 0; //向上弹出时 popVIew距离锚点view的距离
    private int offsetDown = 0;   //向下弹出时 popVIew距离锚点view的距离
    /**
     * -1 means the wrapper keeps its layout background.
     */
    private int boxBg = -1;

    public QUserPopup(Context context, int preferredDirection) {
        super(context);
        this.preferredDirection = preferredDirection;
        mDirection = preferredDirection;
    }

    public QUserPopup(Context context) {
        // Defaults to direction 2, which puts the popup at the anchor's top edge instead of above
        // or below it.
        this(context, 2);
    }

    public void setBoxBg(int boxBg) {
        this.boxBg = boxBg;
    }

    public void setOffsetX(int offsetX) {
        this.mOffsetX = offsetX;
    }

    /**
     * This takes effect at the next show, when updatePosition copies it into mDirection.
     */
    public void setPreferredDirection(int preferredDirection) {
        this.preferredDirection = preferredDirection;
    }

    @Override
    protected Point onShowBegin(View parent, View attachedView) {
        // Position must come first, because updateAnimStyle reads mDirection, which updatePosition
        // may flip.
        updatePosition(attachedView);
        updateAnimStyle(mScreenSize.x, arrowX);
        // Direction 2 gets no vertical offset.
        int offY = 0;

        // 0: 在上方, 1: 在下方
        if (mDirection == 0) {
            offY = offsetUp;
        } else if (mDirection == 1) {
            offY = offsetDown;
        }

        // mOffsetX is added after clamping, so it shifts the final position beyond the edgeMargin
        // bounds.
        return new Point(mX + mOffsetX, mY + offY);
    }

    /**
     * Left empty, so a window size change does not reposition the popup.
     */
    @Override
    protected void onWindowSizeChange() {

    }

    /**
     * 更新popup的位置
     */
    private void updatePosition(View attachedView) {
        // Without an anchor, the popup is centred on the screen.
        if (attachedView != null) {
            int[] location = new int[2];
            attachedView.getLocationOnScreen(location);
            arrowX = location[0] + attachedView.getWidth() / 2;
            // Centres the popup on arrowX, clamped to edgeMargin. Example: arrowX=100, mWindowWidth=300,
            // edgeMargin=0 gives 100-150=-50, so mX=0.
            if (arrowX < mScreenSize.x / 2) {//如果arrow在屏幕左半，弹窗居左
                if (arrowX - mWindowWidth / 2 > edgeMargin) {
                    mX = arrowX - mWindowWidth / 2;
                } else {
                    mX = edgeMargin;
                }
            } else {//否则居右
                // Example: screen 1080, popup width 400, arrowX 1000 gives 1000+200 ≥ 1080, so mX
                // = 1080-0-400 = 680.
                if (arrowX + mWindowWidth / 2 < mScreenSize.x - edgeMargin) {
                    mX = arrowX - mWindowWidth / 2;
                } else {
                    // Clamps so the right edge stays edgeMargin away from mScreenSize.x.
                    mX = mScreenSize.x - edgeMargin - mWindowWidth;
                }
            }

            // Reset on each show so that a flip from an earlier show does not persist.
            mDirection = preferredDirection;
            switch (preferredDirection) {
                //指定在上方
                case 0:
                    // Example: anchor top 100, popup height 300 gives mY = -200 < 0, so the popup
                    // flips below the anchor and mDirection becomes 1.
                    mY = location[1] - mWindowHeight;
                    if (mY < verticalMargin) {
                        mY = location[1] + attachedView.getHeight();
                        mDirection = 1;
                    }
                    break;

                //指定在下方
                case 1:
                    mY = location[1] + attachedView.getHeight();
                    // Example: screen height 1920, popup height 300, anchor bottom 1700 > 1620, so
                    // the popup flips above the anchor.
                    if (mY > mScreenSize.y - verticalMargin - mWindowHeight) {
                        mY = location[1] - mWindowHeight;
                        mDirection = 0;
                    }
                    break;

                //显示在中心or不处理
                case 2: {
                    // The popup's top aligns with the anchor's top, so it overlaps the anchor.
                    mY = location[1];
                    break;
                }
                // Other values leave mY as it was and keep that direction, which is treated as
                // neither above nor below.
                default:
                    break;
            }
        } else {
            mX = (mScreenSize.x - mWindowWidth) / 2;
            mY = (mScreenSize.y - mWindowHeight) / 2;
            mDirection = 2;
        }
    }


    /**
     * 根据显示方向和箭头的位置，设置动画
     */
    private void updateAnimStyle(int screenWidth, int arrowX) {
        int leftRightStyle = R.style.QMUI_Animation_PopUpMenu_Left;
        int centerStyle = R.style.QMUI_Animation_PopUpMenu_Center;
        int rightLeftStyle = R.style.QMUI_Animation_PopDownMenu_Right;

        // Every direction except 0, including 2, uses the pop-down animations.
        boolean isTop = mDirection == 0;

        // 1: 从左, 2: 从右, 3: 从中间, 4: 按箭头位置自动选择
        switch (animStyle) {
            case 1:
                mWindow.setAnimationStyle(isTop ? leftRightStyle
                        : R.style.QMUI_Animation_PopDownMenu_Left);
                break;
            case 2:
                mWindow.setAnimationStyle(isTop ? R.style.QMUI_Animation_PopUpMenu_Right
                        : R.style.QMUI_Animation_PopDownMenu_Right);
                break;
            case 3:
                mWindow.setAnimationStyle(isTop ? R.style.QMUI_Animation_PopUpMenu_Center
                        : R.style.QMUI_Animation_PopDownMenu_Center);
                break;
            case 4:
                // Example: screen width 1080 gives left for arrowX ≤ 270, centre for 271–809 and
                // right from 810.
                if (arrowX <= screenWidth / 4) {
                    mWindow.setAnimationStyle(isTop ? leftRightStyle
                            : R.style.QMUI_Animation_PopDownMenu_Left);
                } else if (arrowX > screenWidth / 4 && arrowX < (screenWidth / 4) * 3) {
                    mWindow.setAnimationStyle(isTop ? centerStyle
                            : R.style.QMUI_Animation_PopDownMenu_Center);
                } else {
                    mWindow.setAnimationStyle(isTop ? R.style.QMUI_Animation_PopUpMenu_Right
                            : rightLeftStyle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Defaults to choosing the animation from the arrow position.
     */
    protected int animStyle = 4;

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    @Override
    public void setContentView(View contentView) {
        // Only content with its own background gets rounded corners: an IQMUILayout takes the
        // radius directly, and any other view is wrapped in a rounded QMUIFrameLayout, which is
        // then placed instead.
        if (contentView.getBackground() != null) {
            if (contentView instanceof IQMUILayout) {
                ((IQMUILayout) contentView).setRadius(getRadius(mContext));
            } else {
                QMUIFrameLayout frameLayout = new QMUIFrameLayout(mContext);
                frameLayout.setRadius(getRadius(mContext));
                frameLayout.addView(contentView);
                contentView = frameLayout;
            }
        }

        // Both the layout root and the view with id box must be FrameLayouts for these casts to
        // succeed.
        FrameLayout layout = (FrameLayout) LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);

        FrameLayout frameLayout = (FrameLayout) layout.findViewById(R.id.box);

        if (boxBg != -1) {
            frameLayout.setBackgroundResource(boxBg);
        }

        frameLayout.addView(contentView);

        // The inflated wrapper, not the caller's view, becomes the base popup's content.
        super.setContentView(layout);
    }

    @LayoutRes
    protected int getLayoutId() {
        // An override must still supply a FrameLayout root containing a FrameLayout with id box.
        return R.layout.user_popup_layout;
    }

    /**
     * 子类可以override此方法实现不同的圆角
     *
     * @return px
     */
    protected int getRadius(Context mContext) {
        // 5dp, converted to pixels for the context's screen density.
        return QMUIDisplayHelper.dp2px(mContext, 5);
    }

    /**
     * Declares no values and carries no retention past compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

}
