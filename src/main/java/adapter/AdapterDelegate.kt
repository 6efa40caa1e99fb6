/*
 * Builds AdapterDelegateScope view holders for one layout-resource view type. isItemOfType decides
 * which items this delegate handles. createView inflates the item view, and onViewHolderCreated
 * configures each new holder once.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegateItemAdapter

class AdapterDelegate<I : T, T>(
    @LayoutRes val viewType: Int,
    val isItemOfType: (item: T, items: List<T>, position: Int) -> Boolean,
    val onViewHolderCreated: (AdapterDelegateScope<I>) -> Unit,
    val createView: (parent: ViewGroup, viewType: Int) -> View,
) : DelegateItemAdapter<I, T, AdapterDelegateScope<I>>() {

    /**
     * The delegate's own viewType goes to createView. The new scope is passed to
     * onViewHolderCreated before it is returned, so setup runs once per holder and not on every
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AdapterDelegateScope<I>(
            itemView = createView(parent, viewType),
        ).apply {
            onViewHolderCreated(this)
        }

    /**
     * Returning false tells RecyclerView not to keep a holder whose recycling failed. A holder
     * that is not an AdapterDelegateScope makes the cast throw ClassCastException.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        (holder as AdapterDelegateScope<I>).run {
            false
        }

    // The lifecycle callbacks below only check the holder type.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as AdapterDelegateScope<I>).run { }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as AdapterDelegateScope<I>).run { }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as AdapterDelegateScope<I>).run { }
    }
}
