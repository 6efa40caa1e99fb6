/*
 * Adds only kind to IndicatorPainter. kind is final, so a painter never changes which of the two
 * roles it has.
 */
package painter;

import android.graphics.Paint;

import app.widget.IndicatorConfig;

/**
 * One of the page indicator's painters (see indicator.CircleIndicatorDrawer), on the shared Paint.
 * CircleIndicatorDrawer makes two of them, told apart by kind (0 and 1).
 */
public class ArrowPainter extends IndicatorPainter {

    public final int kind;

    public ArrowPainter(Paint paint, IndicatorConfig config, int kind) {
        super(paint, config);
        this.kind = kind;
    }
}
