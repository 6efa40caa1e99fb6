/*
 * Draws one indicator dot onto a canvas from the settings in an IndicatorConfig. The constructor
 * creates one fill-style, anti-aliased Paint and passes that same instance to every painter it
 * builds. draw reads the dot's index and centre from the public fields currentIndex, centerX and
 * centerY, so callers set these before each call. Radius, colours, stroke, scale factor, selected
 * position and animation type come from the base painter's config.
 */
package indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.AnimationType;
import app.widget.IndicatorConfig;
import painter.ArrowPainter;
import painter.DotPainter;
import painter.IndicatorPainter;
import painter.LinePainter;
import painter.ProgressPainter;
import painter.RingPainter;
import painter.TextPainter;
import painter.WormPainter;

public class CircleIndicatorDrawer {

    public IndicatorPainter baseDrawer;
    public DotPainter primaryDrawer;
    public WormPainter dotDrawer;
    public ArrowPainter leftArrowDrawer;
    public ArrowPainter rightArrowDrawer;
    public ProgressPainter progressDrawer;
    public TextPainter textDrawer;
    public DotPainter secondaryDrawer;
    public RingPainter ringDrawer;
    public LinePainter lineDrawer;

    /**
     * Index of the dot being drawn; it is compared with the config's selected position to pick the
     * colour.
     */
    public int currentIndex;
    public int centerX;
    public int centerY;

    public CircleIndicatorDrawer(IndicatorConfig indicator) {
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        baseDrawer = new IndicatorPainter(mPaint, indicator);
        primaryDrawer = new DotPainter(mPaint, indicator, 0);
        ringDrawer = new RingPainter(mPaint, indicator);
        textDrawer = new TextPainter(mPaint, indicator);
        secondaryDrawer = new DotPainter(mPaint, indicator, 1);
        progressDrawer = new ProgressPainter(mPaint, indicator);
        dotDrawer = new WormPainter(mPaint, indicator);
        leftArrowDrawer = new ArrowPainter(mPaint, indicator, 0);
        rightArrowDrawer = new ArrowPainter(mPaint, indicator, 1);
        lineDrawer = new LinePainter(mPaint, indicator);
    }

    /**
     * drawingInteractive decides which scale animation enlarges the radius: SCALE scales when it
     * is false, and SCALE_DOWN scales when it is true.
     */
    public void draw(Canvas canvas, boolean drawingInteractive) {
        // Nothing is drawn while primaryDrawer is null, although the drawing itself uses only
        // baseDrawer.
        if (primaryDrawer != null) {
            IndicatorPainter basePainter = baseDrawer;
            int position = currentIndex;
            int x = centerX;
            int y = centerY;
            IndicatorConfig config = (IndicatorConfig) basePainter.config;
            float radius = config.radius;
            int stroke = config.stroke;
            float scaleFactor = config.scaleFactor;
            int color = config.selectedColor;
            int unselectedColor = config.unselectedColor;
            int selectedPosition = config.selectedPosition;
            AnimationType animationType = config.getAnimationType();
            // Example: radius 8 with scaleFactor 0.5 under SCALE_DOWN while interactive gives a
            // circle of radius 4. The same settings with drawingInteractive false keep radius 8.
            if (animationType == AnimationType.SCALE && !drawingInteractive
                    || animationType == AnimationType.SCALE_DOWN && drawingInteractive) {
                radius *= scaleFactor;
            }
            // Dots other than the selected one use the unselected color
            if (position != selectedPosition) {
                color = unselectedColor;
            }
            Paint paint;
            // Under FILL, unselected dots use the stroke paint at the configured stroke width and
            // so appear as outlines. The selected dot, and every dot under other types, uses the
            // fill paint.
            if (animationType == AnimationType.FILL && position != selectedPosition) {
                paint = basePainter.strokePaint;
                paint.setStrokeWidth(stroke);
            } else {
                paint = (Paint) basePainter.paint;
            }
            // The colour is set on whichever paint was chosen right before drawing, since each
            // paint is reused across dots and keeps the last colour set.
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
