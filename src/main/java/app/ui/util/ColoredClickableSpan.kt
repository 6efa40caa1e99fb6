/*
 * Base span that draws its text underlined, in a colour resolved from a resource id through the
 * held Context, and leaves onClick to subclasses.
 */
package app.ui.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColoredClickableSpan(val context: Context, val colorId: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.color = context.getColor(colorId)
    }
}
