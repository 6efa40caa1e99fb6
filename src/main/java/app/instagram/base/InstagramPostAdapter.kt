/*
 * Adapts the paged posts to a RecyclerView and adds one loading-footer row after them. The footer
 * is shown only when at least one post has loaded. View type 1 marks post rows and 2 marks the
 * footer; getItemViewType, onBindViewHolder and onCreateViewHolder must agree on these values. The
 * footer's progress bar follows the shared VisibilityState, and its subscriptions are owned by the
 * CompositeDisposable the adapter is given.
 */
package app.instagram.base

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.android.network.ShoppableInstagramPost
import app.checkout.inflateView
import app.checkout.setVisibleOrGone
import app.events.ResponseMapper
import app.product.ui.LoadingViewHolder
import app.product.ui.VisibilityState
import app.startscreen.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import timber.log.Timber

internal class InstagramPostAdapter(
    private val pagingStateTracker: VisibilityState,
    private val compositeDisposable: CompositeDisposable
) : PagedListAdapter<ShoppableInstagramPost, RecyclerView.ViewHolder>(
    InstagramPostDiffCallback()
) {

    // One extra row at the end for the loading footer
    override fun getItemCount(): Int = if (super.getItemCount() == 0) 0 else super.getItemCount() + 1

    /**
     * super.getItemCount() leaves out the footer. With 5 posts, positions 0 to 4 give 1 and
     * position 5 gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < super.getItemCount()) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is the same boundary as in getItemViewType, so each holder is cast to the type that
        // onCreateViewHolder built for it.
        if (position < super.getItemCount()) {
            holder as InstagramPostViewHolder

            // The cast throws on a null item, which only a placeholder would produce.
            val item = getItem(position) as ShoppableInstagramPost

            holder.instagramImageView.bind(item)


            holder.captionTextView.text = item.caption
        } else {
            holder as LoadingViewHolder

            // Each time the footer is bound, it subscribes again and adds the new subscription to
            // compositeDisposable. Earlier subscriptions stay there until that disposable is
            // cleared.
            this.pagingStateTracker.visibleSubject
                .applySchedulers()
                .subscribe(
                    { isVisible ->
                        Timber.d("progress bar visible: $isVisible")
                        setVisibleOrGone(holder.progressBar, isVisible)
                    },
                    ResponseMapper.LOG_ERROR,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
                .also { this.compositeDisposable.add(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 1 gives a post row; any other view type gets the loading footer.
        return if (viewType == 1) {
            InstagramPostViewHolder(
                parent.inflateView(
                    R.layout.view_holder_instagram_feed
                )
            )
        } else {
            LoadingViewHolder(
                parent.inflateView(
                    R.layout.view_holder_product_loading
                )
            )
        }
    }

    companion object
}
