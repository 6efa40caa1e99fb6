/*
 * Draws a list bullet in a leading margin as wide as the theme's block margin, on the span's first
 * line only. alignment picks the shape: 0 gives a filled circle, 1 a stroked circle and any other
 * value a filled square. The Paint, RectF and Rect are static BaseModuleView fields shared with
 * the other spans here, so each draw overwrites their state.
 */
package ui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;

public class BulletSpan implements LeadingMarginSpan {
  public final RectF rectF;
  public final int alignment;
  public final Rect rect;
  public final Paint paint;
  public MarkwonTheme style;

  public BulletSpan(MarkwonTheme spanStyle, int i) {
    this.paint = BaseModuleView.paint;
    this.rectF = BaseModuleView.rectF;
    this.rect = BaseModuleView.rect;
    this.style = spanStyle;
    this.alignment = i;
  }

  public int getLeadingMargin(boolean z) {
    return this.style.getBlockMargin();
  }

  public void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
    // first must be true and the span must start at this line's start offset; otherwise the line
    // gets no bullet.
    if (z && ((charSequence instanceof Spanned) && ((Spanned) charSequence).getSpanStart(this) == i6)) {
      this.paint.set(paint);
      MarkwonTheme spanStyle = this.style;
      Paint paint2 = this.paint;
      spanStyle.applyListItemStyle(paint2);
      int f;
      int save = canvas.save();
      try {
        int g = this.style.getBlockMargin();
        // Size example: with a block margin of 40 and a text height (descent minus ascent) of 20,
        // f rounds to 20, and min(40, 20) / 2 gives a bullet 10 wide. The next line centres it in
        // the margin with an inset of (40 - 10) / 2 = 15.
        f = (int) ((this.paint.descent() - this.paint.ascent()) + 0.5f);
        f = Math.min(this.style.getBlockMargin(), f) / 2;
        int i8 = (g - f) / 2;
        if (i2 < 0) {
          g = i - (layout.getWidth() - (g * this.alignment));
        } else {
          g = (g * this.alignment) - i;
        }
        int i9 = i + (i8 * i2);
        int i10 = i9 + (i2 * f);
        int min = Math.min(i9, i10) + (i2 * g);
        int max = Math.max(i9, i10) + (i2 * g);
        // Vertical example: ascent -16, descent 4 and baseline 100 give 100 + (int)(-6 + 0.5) - 5
        // = 90, so the bullet spans 90 to 100. The cast truncates toward zero, which turns -5.5
        // into -5.
        i8 = (i4 + ((int) (((this.paint.descent() + this.paint.ascent()) / 2.0f) + 0.5f))) - (f / 2);
        f += i8;
        if (this.alignment == 0 || this.alignment == 1) {
          this.rectF.set((float) min, (float) i8, (float) max, (float) f);
          Paint.Style style = this.alignment == 0 ? Paint.Style.FILL : Paint.Style.STROKE;
          this.paint.setStyle(style);
          canvas.drawOval(this.rectF, this.paint);
        } else {
          this.rect.set(min, i8, max, f);
          this.paint.setStyle(Paint.Style.FILL);
          canvas.drawRect(this.rect, this.paint);
        }
      } finally {
        canvas.restoreToCount(save);
      }
    }
  }
}
