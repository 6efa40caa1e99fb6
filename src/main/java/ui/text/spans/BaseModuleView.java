/*
 * Holds one Paint, one Rect and one RectF as statics, so the spans reuse them across draws. The
 * private constructor keeps the class from being instantiated.
 */
package ui.text.spans;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The Paint, Rect and RectF that the leading-margin spans here share. Each draw resets what it
 * uses (paint.set, rect.set), so no span relies on their contents between calls; drawing is on the
 * main thread only.
 */
final class BaseModuleView {
  static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  static final Rect rect = new Rect();
  static final RectF rectF = new RectF();

  private BaseModuleView() {
  }
}
