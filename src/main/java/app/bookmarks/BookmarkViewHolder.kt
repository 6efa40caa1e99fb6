/*
 * Wraps one inflated bookmark row. The variation view is looked up once, at construction, so
 * binding reuses the reference instead of searching the view tree each time.
 */
package app.bookmarks

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.inflateView
import com.lazyoaf.android.R
import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView

class BookmarkViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

  val bookmarkView: BookmarkWithVariationView =
      view.findViewById(R.id.bookmarkWithVariationView)

  companion object {
    // Inflates the row layout against the parent, which the lookup in the constructor needs.
    fun create(viewGroup: ViewGroup): BookmarkViewHolder {
      return BookmarkViewHolder(viewGroup.inflateView(R.layout.view_holder_bookmark_with_variation))
    }
  }
}
