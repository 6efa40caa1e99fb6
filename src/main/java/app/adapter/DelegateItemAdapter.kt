/*
 * Bridges a delegate-style list item into BaseDelegateAdapter. The item check and the binding come
 * from AdapterDelegate and AdapterDelegateScope through casts, so a subclass must also implement
 * AdapterDelegate<I, T>, and its holders must be AdapterDelegateScope<I, VH>.
 */
package app.adapter

import adapter.AdapterDelegate
import adapter.AdapterDelegateScope
import androidx.recyclerview.widget.RecyclerView

/**
 * List item delegate for [BaseDelegateAdapter]; the item check comes from [AdapterDelegate]
 * and the binding from its [AdapterDelegateScope].
 */

@Suppress("UNCHECKED_CAST")
abstract class DelegateItemAdapter<I : T, T, VH : RecyclerView.ViewHolder> : BaseDelegateAdapter() {

    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        val delegate = this as AdapterDelegate<I, T>
        return delegate.isItemOfType.invoke(items[position] as T, items as List<T>, position)
    }

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val scope = holder as AdapterDelegateScope<I, VH>
        // The item is set before the callback runs, so the bind callback reads the row being
        // bound.
        scope.item = items[position] as Any
        scope.callback?.invoke(payloads)
    }
}
