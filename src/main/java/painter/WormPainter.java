/*
 * Carries IndicatorPainter's state and nothing else: shared paint, config and its own strokePaint.
 */
package painter;

import android.graphics.Paint;

import app.widget.IndicatorConfig;

/**
 * One of the page indicator's painters (see indicator.CircleIndicatorDrawer), on the shared Paint.
 */
public class WormPainter extends IndicatorPainter {

    public WormPainter(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }
}
