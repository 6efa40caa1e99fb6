/*
 * Binds a list of shoppable Instagram posts into RecyclerView rows. refresh swaps in the whole
 * list and redraws every row. Each bound ShoppablePostViewHolder gets its post and the module's
 * aspect ratio, and its image is loaded with Coil.
 */
package app.imagemodule

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.setAspectRatio
import app.homepage.AppNavigator
import coil.load
import com.dorravex.android.network.ShoppableInstagramPost
import com.dorravex.model.config.ModuleConfig

class InstagramPostAdapter(
    private val moduleConfig: ModuleConfig,
    private val router: AppNavigator
) : RecyclerView.Adapter<ShoppablePostViewHolder>() {

    /**
     * Assigning posts directly skips notifyDataSetChanged, while refresh does both.
     */
    var posts: List<ShoppableInstagramPost> = emptyList()

    /** Shows a new list of posts in place of the current one. */
    fun refresh(posts: List<ShoppableInstagramPost>) {
        this.posts = posts
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppablePostViewHolder {
        return ShoppablePostViewHolder.create(
            parent,
            moduleConfig,
            router
        )
    }

    override fun onBindViewHolder(holder: ShoppablePostViewHolder, position: Int) {
        val post = posts[position]

        // Holders are reused across positions, so post is reassigned on every bind to match the
        // row being shown.
        holder.post = post
        holder.moduleConfig.aspectRatio?.let {
            holder.rootLayout.setAspectRatio(holder.imageView.id, it.toDouble())
        }

        holder.imageView.load(post.imageUrl) {
            setParameter("width", "500")
        }
    }

    override fun getItemCount(): Int = posts.size
}
