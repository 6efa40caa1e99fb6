/*
 * Sets its text in monospace at 0.87 of the current size. It also fills a leading band, as wide as
 * the theme's code-block margin, with a faint rectangle running from x to the canvas edge in the
 * text direction.
 */
package ui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import io.noties.markwon.utils.ColorUtils;

import io.noties.markwon.core.MarkwonTheme;

public class LinkSpan extends MetricAffectingSpan implements LeadingMarginSpan {
  public final MarkwonTheme style;
  public final Rect rect;
  public final Paint paint;

  public LinkSpan(MarkwonTheme spanStyle) {
    this.rect = BaseModuleView.rect;
    this.paint = BaseModuleView.paint;
    this.style = spanStyle;
  }

  public int getLeadingMargin(boolean z) {
    return this.style.getCodeBlockMargin();
  }

  public void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
    this.paint.setStyle(Paint.Style.FILL);
    // Only the style and colour of the shared Paint are set, so its other properties stay as its
    // last user left them. The colour is the passed paint's colour with alpha 25 out of 255.
    this.paint.setColor(ColorUtils.applyAlpha(paint.getColor(), 25));
    if (i2 > 0) {
      i2 = canvas.getWidth();
    } else {
      i2 = i;
      i -= canvas.getWidth();
    }
    this.rect.set(i, i3, i2, i5);
    canvas.drawRect(this.rect, this.paint);
  }

  public void updateDrawState(TextPaint textPaint) {
    textPaint.setTypeface(Typeface.MONOSPACE);
    // Example: a 16 px size becomes 13.92 px. Measuring and drawing apply the same scale, so
    // laid-out widths match what is drawn.
    textPaint.setTextSize(0.87f * textPaint.getTextSize());
  }

  public void updateMeasureState(TextPaint textPaint) {
    textPaint.setTypeface(Typeface.MONOSPACE);
    textPaint.setTextSize(0.87f * textPaint.getTextSize());
  }
}
