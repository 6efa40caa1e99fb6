package app.imagemodule

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Always returns true, so the decoration spaces every item regardless of its arguments.
 */
internal object RecyclerTrueFunction : (RecyclerView, Boolean, View) -> Boolean {
    override fun invoke(p1: RecyclerView, p2: Boolean, p3: View): Boolean = true
}
