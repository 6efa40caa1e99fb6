/*
 * Adds nothing to IndicatorPainter but its type: the shared paint, the config and its own
 * strokePaint.
 */
package painter;

import android.graphics.Paint;

import app.widget.IndicatorConfig;

/**
 * One of the page indicator's painters (see indicator.CircleIndicatorDrawer), on the shared Paint.
 */
public class LinePainter extends IndicatorPainter {

    public LinePainter(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }
}
