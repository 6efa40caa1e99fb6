/*
 * Singleton function object that ignores its RecyclerView, flag and View arguments and returns
 * true.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object AlwaysTrueCallback : (RecyclerView, Boolean, View) -> Boolean {
  override fun invoke(p1: RecyclerView, p2: Boolean, p3: View): Boolean {
    return true
  }
}
