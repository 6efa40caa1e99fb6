/*
 * Mode 0 reserves the theme's block margin and paints a faint quote stripe in it. Any other mode
 * reserves no margin and paints a faint horizontal rule centred between the line's top and bottom.
 */
package ui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.utils.ColorUtils;

import io.noties.markwon.core.MarkwonTheme;

public class MarginSpan implements LeadingMarginSpan {
  public final Rect rect;
  public final Paint paint;
  public final MarkwonTheme style;
  public final int mode;

  public MarginSpan(MarkwonTheme style, int i) {
    mode = i;
    this.rect = BaseModuleView.rect;
    this.paint = BaseModuleView.paint;
    this.style = style;
  }

  public int getLeadingMargin(boolean z) {
    switch (this.mode) {
      case 0:
        return this.style.getBlockMargin();
      default:
        return 0;
    }
  }

  public void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
    int i8 = 0;
    Paint paint2;
    MarkwonTheme spanStyle;
    int e;
    if (mode == 0) {
      e = this.style.getBlockQuoteWidth();
      int b;
      if (e == 0) {
        // With no quote width set, the stripe is a quarter of the block margin, rounded: a margin
        // of 42 gives (int)(10.5 + 0.5) = 11.
        b = (int) ((((float) this.style.getBlockMargin()) * 0.25f) + 0.5f);
      } else {
        b = e;
      }
      this.paint.set(paint);
      paint2 = this.paint;
      e = ColorUtils.applyAlpha(paint2.getColor(), 25);
      paint2.setStyle(Paint.Style.FILL);
      paint2.setColor(e);
      b = i2 * b;
      e = i + b;
      b += e;
      // Example: x 0, dir 1 and width 11 give e = 11 and b = 22, so the stripe runs from 11 to 22.
      // With dir -1 and x 300 it runs from 278 to 289, which min and max put in order.
      this.rect.set(Math.min(e, b), i3, Math.max(e, b), i5);
      canvas.drawRect(this.rect, this.paint);
    } else {
      e = (i5 - i3) / 2;
      int i9 = e + i3;
      this.paint.set(paint);
      spanStyle = this.style;
      paint2 = this.paint;
      paint2.setColor(ColorUtils.applyAlpha(paint2.getColor(), 25));
      paint2.setStyle(Paint.Style.FILL);
      spanStyle.applyThematicBreakStyle(paint2);
      // Example: a stroke width of 3 rounds to 3, halves to 1.5 and rounds to 2, so the rule is 4
      // tall around the centre.
      e = (int) ((((float) ((int) (this.paint.getStrokeWidth() + 0.5f))) / 2.0f) + 0.5f);
      if (i2 > 0) {
        i8 = canvas.getWidth();
      } else {
        // i3 can be reused as a temporary here only because the centre line was already computed
        // from it.
        i3 = i;
        i = i - canvas.getWidth();
        i8 = i3;
      }
      this.rect.set(i, i9 - e, i8, i9 + e);
      canvas.drawRect(this.rect, this.paint);
    }
  }
}
