/*
 * Holds the row's BlogCellView, found by id once when the holder is created, and passes each
 * BlogPost to it on bind.
 */
package app.blog.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.BlogCellView
import com.dorravex.library.blog.BlogPost

/**
 * View holder for a blog cell
 */
class BlogCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object

    val blogCellView: BlogCellView = view.findViewById(R.id.blogCellView)

    fun bind(blogPost: BlogPost) {
        blogCellView.bind(blogPost)
    }
}
