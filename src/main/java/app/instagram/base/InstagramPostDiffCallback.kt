package app.instagram.base

import androidx.recyclerview.widget.DiffUtil
import com.dorravex.android.network.ShoppableInstagramPost

class InstagramPostDiffCallback : DiffUtil.ItemCallback<ShoppableInstagramPost>() {

    /**
     * Identity is the post id.
     */
    override fun areItemsTheSame(
        oldItem: ShoppableInstagramPost,
        newItem: ShoppableInstagramPost
    ): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Contents compare by equality, so a post whose caption or image changes under the same id is
     * rebound.
     */
    override fun areContentsTheSame(
        oldItem: ShoppableInstagramPost,
        newItem: ShoppableInstagramPost
    ): Boolean {
        return oldItem == newItem
    }
}
