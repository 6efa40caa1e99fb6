/*
 * A subtype of IndicatorPainter with no fields of its own; it holds the shared paint, config and
 * strokePaint.
 */
package painter;

import android.graphics.Paint;

import app.widget.IndicatorConfig;

/**
 * One of the page indicator's painters (see indicator.CircleIndicatorDrawer), on the shared Paint.
 */
public class RingPainter extends IndicatorPainter {

    public RingPainter(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }
}
