/*
 * Draws a text label right-aligned in the leading margin on the span's first line. The margin is
 * the theme's block margin, widened to the label's width once a draw has found the label wider.
 */
package ui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;

public class TextSpan implements LeadingMarginSpan {
  public int indent;
  public final String label;
  public final Paint paint;
  public final MarkwonTheme style;

  public TextSpan(MarkwonTheme spanStyle, String str) {
    this.paint = BaseModuleView.paint;
    this.style = spanStyle;
    this.label = str;
  }

  /**
   * indent is set only in drawLeadingMargin, so this returns the block margin until a draw has
   * run.
   */
  public int getLeadingMargin(boolean z) {
    return Math.max(this.indent, this.style.getBlockMargin());
  }

  public void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
    if (z && ((charSequence instanceof Spanned) && ((Spanned) charSequence).getSpanStart(this) == i6)) {
      this.paint.set(paint);
      MarkwonTheme spanStyle = this.style;
      Paint paint2 = this.paint;
      spanStyle.applyListItemStyle(paint2);
      int f;
      f = (int) (this.paint.measureText(this.label) + 0.5f);
      int g = this.style.getBlockMargin();
      if (f > g) {
        this.indent = f;
        g = f;
      } else {
        this.indent = 0;
      }
      if (i2 > 0) {
        // Example, left to right: with a margin of 40, a label 20 wide and x 0, the text starts at
        // 20 and ends at the margin edge. A label 52 wide sets g to 52 and starts at 0.
        canvas.drawText(this.label, (float) ((i + (i2 * g)) - f), (float) i4, this.paint);
        return;
      }
      // Example, right to left: with x 500, a margin of 40 and a label 20 wide, (40 + 500 - 20) -
      // 40 = 480, so the label ends at x.
      canvas.drawText(this.label, (float) (((g + i) - f) + (i2 * g)), (float) i4, this.paint);
    }
  }
}
