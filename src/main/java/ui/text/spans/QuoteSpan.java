/*
 * Slants text with a -0.25 horizontal skew, a synthetic italic, applied alike when drawing and
 * measuring.
 */
package ui.text.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class QuoteSpan extends MetricAffectingSpan {
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTextSkewX(-0.25f);
    }

    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTextSkewX(-0.25f);
    }
}
