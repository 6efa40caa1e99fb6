/*
 * Concrete coloured, underlined span that passes each click, along with the clicked widget, to a
 * function supplied at construction.
 */
package app.ui.util

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes

class ListenerClickableSpan(
    val listener: (view: View) -> Unit,
    context: Context,
    @ColorRes colorId: Int
) : ColoredClickableSpan(context, colorId) {

    override fun onClick(widget: View) {
        listener(widget)
    }
}
