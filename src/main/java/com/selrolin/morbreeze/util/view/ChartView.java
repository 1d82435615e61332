/*
 * Draws a two-line monthly chart on a Canvas. setValue() stores the month labels, per-month
 * values, ticks, averages and empty flags, then invalidate() leads to onDraw(). onDraw() lays out
 * the plot box with dp margins, draws the tick grid and month labels, plots the max and min lines
 * with drawLine(), and writes the two averages above the plot. Both lines share one vertical
 * scale, the last tick of the max ticks, and values beyond it are clamped to the edge.
 */
package com.selrolin.morbreeze.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selrolin.morbreeze.R;

import java.util.List;
import java.util.Map;

/**
 * 溯源信息的折线图：按月画最高值、最低值两条线，左边是刻度，上方是两者的平均值
 */
public class ChartView extends View {

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint minPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once; every margin, stroke and dot size in this view is multiplied by
     * it.
     */
    private final float density;

    /**
     * Value per month label; a month with no entry is plotted as 0.
     */
    private Map<String, Float> maxValues;
    /**
     * Month labels in drawing order; these also label the x axis for both lines.
     */
    private List<String> maxXValues;
    /**
     * Ticks in ascending order; the last one is the top of the scale for both lines.
     */
    private List<Float> maxYValues;
    private Map<String, Float> minValues;
    private List<String> minXValues;
    private List<Float> minYValues;
    private float aveMax;
    private float aveMin;
    private String unit = "";
    /**
     * 最高值全为 0（没有数据）时不画该线
     */
    private boolean isMaxEmpty;
    /**
     * Same rule as isMaxEmpty, for the min line.
     */
    private boolean isMinEmpty;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(ContextCompat.getColor(context, R.color.util_chart_axis));
        axisPaint.setStrokeWidth(1);
        textPaint.setColor(ContextCompat.getColor(context, R.color.util_chart_text));
        // 10sp converted to pixels with scaledDensity, so tick and month labels follow the user's
        // font-size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        initLinePaint(maxPaint, ContextCompat.getColor(context, R.color.util_chart_max));
        initLinePaint(minPaint, ContextCompat.getColor(context, R.color.util_chart_min));
    }

    private void initLinePaint(Paint paint, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(2 * density);
        // The line paints also draw the average texts at the top, so they take the same text size
        // as the tick labels.
        paint.setTextSize(textPaint.getTextSize());
    }

    /**
     * @param maxValues  月份 -> 最高值
     * @param maxXValues 横轴月份
     * @param maxYValues 纵轴刻度，从 0 递增
     * @param aveMax     最高值的平均
     * @param unit       单位，如 "℃"
     * @param isMax      最高值是否全为 0
     */
    public void setValue(Map<String, Float> maxValues, List<String> maxXValues, List<Float> maxYValues,
                         Map<String, Float> minValues, List<String> minXValues, List<Float> minYValues,
                         float aveMax, float aveMin, String unit, boolean isMax, boolean isMin) {
        this.maxValues = maxValues;
        this.maxXValues = maxXValues;
        this.maxYValues = maxYValues;
        this.minValues = minValues;
        this.minXValues = minXValues;
        this.minYValues = minYValues;
        this.aveMax = aveMax;
        this.aveMin = aveMin;
        // A null unit becomes "", so the average texts never show the word null.
        this.unit = unit == null ? "" : unit;
        this.isMaxEmpty = isMax;
        this.isMinEmpty = isMin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without month labels there is nothing to place, so nothing is drawn, not even the grid.
        if (maxXValues == null || maxXValues.isEmpty()) {
            return;
        }
        // The margins leave room for tick labels on the left, the averages on top and the month
        // labels below.
        float left = 40 * density;
        float right = getWidth() - 16 * density;
        float top = 32 * density;
        float bottom = getHeight() - 24 * density;
        // On a view too small for the margins the plot box would be empty or inverted, so nothing
        // is drawn.
        if (right <= left || bottom <= top) {
            return;
        }

        // 刻度线与刻度值
        float maxTick = topTick(maxYValues);
        // Right-aligned, tick labels end 4dp left of the plot box; adding a third of the text size
        // to the baseline puts each label roughly level with its grid line.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (Float tick : maxYValues) {
            float y = yOf(tick, maxTick, top, bottom);
            canvas.drawLine(left, y, right, y, axisPaint);
            canvas.drawText(format(tick), left - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
        }
        // 月份
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Month labels go 16dp below the plot bottom, centred on the same x positions the dots
        // use.
        for (int i = 0; i < maxXValues.size(); i++) {
            canvas.drawText(maxXValues.get(i), xOf(i, maxXValues.size(), left, right),
                    bottom + 16 * density, textPaint);
        }

        if (!isMaxEmpty) {
            drawLine(canvas, maxValues, maxXValues, topTick(maxYValues), left, top, right, bottom, maxPaint);
        }
        if (!isMinEmpty) {
            // The min line is scaled by the max ticks, so both lines can be compared on one grid.
            drawLine(canvas, minValues, minXValues, maxTick, left, top, right, bottom, minPaint);
        }

        // 平均值
        maxPaint.setTextAlign(Paint.Align.LEFT);
        minPaint.setTextAlign(Paint.Align.LEFT);
        // The max average starts at the plot's left edge and the min average at its horizontal
        // centre, both on a 16dp baseline, each in its line's colour.
        canvas.drawText(getContext().getString(R.string.util_chart_ave_max, format(aveMax), unit),
                left, 16 * density, maxPaint);
        canvas.drawText(getContext().getString(R.string.util_chart_ave_min, format(aveMin), unit),
                (left + right) / 2, 16 * density, minPaint);
    }

    private void drawLine(Canvas canvas, Map<String, Float> values, List<String> xValues, float maxTick,
                          float left, float top, float right, float bottom, Paint paint) {
        if (values == null || xValues == null) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < xValues.size(); i++) {
            // Values are looked up by month label, so a map entry whose label is not in xValues is
            // never drawn.
            Float value = values.get(xValues.get(i));
            float x = xOf(i, xValues.size(), left, right);
            float y = yOf(value == null ? 0 : value, maxTick, top, bottom);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Each point gets a filled 3dp dot while the path is built; the path itself is then
            // drawn as a stroke.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, 3 * density, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        // The paint is set back to FILL because the same paint draws the average text afterwards,
        // and STROKE would draw only outlined letters.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 最大刻度，没有或为 0 时取 1
     */
    private float topTick(List<Float> ticks) {
        // Falling back to 1 keeps yOf from dividing by zero or a negative number.
        if (ticks == null || ticks.isEmpty() || ticks.get(ticks.size() - 1) <= 0) {
            return 1;
        }
        return ticks.get(ticks.size() - 1);
    }

    /**
     * 一个月时居中，多个月时两端对齐
     */
    private float xOf(int index, int count, float left, float right) {
        if (count <= 1) {
            return (left + right) / 2;
        }
        // Example: left 120, right 1032, count 3: index 0 is at 120, index 1 at 120 + 912 * 1 / 2
        // = 576, index 2 at 1032.
        return left + (right - left) * index / (count - 1);
    }

    /**
     * 超出刻度范围的值画在边上
     */
    private float yOf(float value, float maxTick, float top, float bottom) {
        // Example: top 96, bottom 528, maxTick 40: value 20 gives ratio 0.5 and y 312; value 50
        // clamps to ratio 1 (y 96); a negative value clamps to 0 (y 528).
        float ratio = Math.max(0, Math.min(1, value / maxTick));
        return bottom - ratio * (bottom - top);
    }

    private String format(float value) {
        // Whole numbers lose their decimal part: 25.0 prints as "25", while 25.5 stays "25.5".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
