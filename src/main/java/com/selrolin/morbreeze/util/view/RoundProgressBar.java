/*
 * A view that draws one anti-aliased ring, 3dp wide, centred in its bounds and sized to the
 * shorter side.
 */
package com.selrolin.morbreeze.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selrolin.morbreeze.R;

/**
 * 圆环进度条（图片上传时盖在图上）
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.util_progress_ring));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full stroke width is subtracted from half the shorter side, so the stroke, centred
        // on the circle, stays inside the view; at density 2, a 100x80 view gets a 6px stroke and
        // a radius of 34.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        // A view too small for the stroke gives a radius of zero or less, and nothing is drawn.
        if (radius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
        }
    }
}
