/*
 * All painters receive the same Paint, so a change to its color or style reaches every painter of
 * the indicator. Each painter gets its own strokePaint.
 */
package painter;

import android.graphics.Paint;

import app.widget.IndicatorConfig;

/**
 * Draws with the Paint shared by all of an indicator's painters and the indicator's config;
 * strokePaint is its own, for dots drawn as rings.
 */
public class IndicatorPainter {

    public final Paint paint;
    public final IndicatorConfig config;
    public final Paint strokePaint;

    public IndicatorPainter(Paint paint, IndicatorConfig config) {
        this.paint = paint;
        this.config = config;
        // Built per painter with STROKE style and anti-aliasing, so changes to it stay within this
        // painter.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }
}
