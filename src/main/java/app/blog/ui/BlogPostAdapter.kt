/*
 * Supplies blog post rows to a RecyclerView, all of one view type, with the cell layout chosen
 * from the Dimension passed in.
 */
package app.blog.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.Dimension
import app.checkout.inflateView
import com.lazyoaf.android.R
import com.dorravex.library.blog.BlogPost

class BlogPostAdapter(
    private val matchDirection: Dimension
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var blogPosts: List<BlogPost> = emptyList()

    /**
     * Replaces the whole list and redraws every row with notifyDataSetChanged, so there are no
     * per-item change animations.
     */
    fun setPosts(blogPosts: List<BlogPost>) {
        this.blogPosts = blogPosts
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = blogPosts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns BlogCellViewHolder.
        val viewHolder = holder as BlogCellViewHolder
        val blogPost = blogPosts[position]
        viewHolder.bind(blogPost)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The when has no else, so a new Dimension value must be given a layout here before this
        // compiles.
        val viewHolder = when (matchDirection) {
            Dimension.height -> BlogCellViewHolder(parent.inflateView(R.layout.view_holder_blog_post))
            Dimension.width -> BlogCellViewHolder(parent.inflateView(R.layout.view_holder_blog_post_match_width))
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int = 0
}
