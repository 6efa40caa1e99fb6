/*
 * Nothing beyond IndicatorPainter's state: the shared paint, the config and a private strokePaint.
 */
package painter;

import android.graphics.Paint;

import app.widget.IndicatorConfig;

/**
 * One of the page indicator's painters (see indicator.CircleIndicatorDrawer), on the shared Paint.
 */
public class TextPainter extends IndicatorPainter {

    public TextPainter(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }
}
