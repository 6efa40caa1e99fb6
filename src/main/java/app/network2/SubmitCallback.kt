/*
 * A Runnable that packs two unrelated callbacks into one class, chosen by an integer kind and
 * three untyped slots. The private constructor keeps kind and slots consistent: each public
 * constructor fixes the kind and the slot types that run later casts back to.
 */
package app.network2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.homepage.ScrollChangeHandler
import app.productlist.ProductListFragment
import app.productlist.ProductListBinding
import app.productlist2.ProductListState

// Runs once a product list's submitList has been committed; kind 0 shows a bound product list,
// kind 1 turns the product list fragment's paging on or off
class SubmitCallback private constructor(
    val kind: Int,
    val target: Any,
    val payload: Any,
    val extra: Any
) : Runnable {

    /**
     * Product results variant (bindProducts): the list is shown, the spinner and the empty view
     * are hidden.
     */
    constructor(list: RecyclerView, progressBar: View, noContentView: View) :
        this(0, list, progressBar, noContentView)

    /**
     * Product list fragment variant: the end-of-list paging listener is installed only while the
     * state says more products can be fetched.
     */
    constructor(binding: ProductListBinding, state: ProductListState.Ready, fragment: ProductListFragment) :
        this(1, binding, state, fragment)

    override fun run() {
        // Any kind other than 0 takes the paging branch. The casts there rely on the slots set by
        // the second constructor.
        when (kind) {
            0 -> {
                (target as RecyclerView).visibility = View.VISIBLE
                (payload as View).visibility = View.GONE
                (extra as View).visibility = View.GONE
            }
            else -> {
                val binding = target as ProductListBinding
                val state = payload as ProductListState.Ready
                val fragment = extra as ProductListFragment
                // Replacing the listener on every run means that a state which can fetch no more
                // clears the old handler, so paging stops at the end of the list.
                binding.fragmentProductListList.setOnScrollChangeListener(
                    if (state.canFetchMore) ScrollChangeHandler(fragment) else null
                )
            }
        }
    }
}
