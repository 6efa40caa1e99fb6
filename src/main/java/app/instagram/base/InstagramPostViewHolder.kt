/*
 * Holds a post row's image view and caption text view, found once by id, so that each later bind
 * reuses them.
 */
package app.instagram.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.android.ui.instagrampost.InstagramDottedImageView

internal class InstagramPostViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val instagramImageView: InstagramDottedImageView = view.findViewById(
        R.id.instagramImageView
    )

    val captionTextView: TextView =
        view.findViewById(R.id.instagramFeedCaptionTextView)

    companion object
}
