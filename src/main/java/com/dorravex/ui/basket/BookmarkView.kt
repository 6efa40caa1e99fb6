/*
 * Shows a bookmark icon for one product and keeps it in step with the repository. init inflates
 * the layout, reads the icon style from XML and shows the unselected icon. setProductId binds a
 * tap handler that toggles the bookmark, updates the icon and logs an event, and it subscribes to
 * that product's bookmark changes. Subscriptions are cleared on detach, so updates stop until
 * setProductId is called again.
 */
package com.dorravex.ui.basket

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.basket.BookmarkViewBase
import app.bookmarks2.Analytics
import app.bookmarks2.BookmarkRepository
import app.core.AnalyticsTracker
import com.dorravex.model.Bookmark
import timber.log.Timber
import com.lazyoaf.android.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BookmarkView(context: Context, attrs: AttributeSet? = null) : BookmarkViewBase(context, attrs, 0, 0) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * 0, 1 and 2 pick an icon set; with any other value, setBookmarked shows ic_bookmark_selected
     * when bookmarked and otherwise leaves the image unchanged.
     */
    var bookmarkStyle: Int = 0
    @Inject
    lateinit var bookmarkRepository: BookmarkRepository
    @Inject
    lateinit var analytics: Analytics

    init {
        inflate(context, R.layout.view_bookmark, this)

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.BookmarkView, 0, 0)
            try {
                // Index 0 is the first attribute of the BookmarkView styleable, and without it, or
                // without attrs, the style stays 0; recycle sits in finally so the TypedArray is
                // released even if reading throws.
                bookmarkStyle = a.getInt(0, 0)
            } finally {
                a.recycle()
            }
        }

        // Shows the unbookmarked icon until setProductId reads the real state.
        setBookmarked(false)
    }

    private fun setBookmarked(bookmarked: Boolean) {
        if (bookmarked) {
            findViewById<ImageView>(R.id.bookmarkImageView).setImageResource(R.drawable.ic_bookmark_selected)

            when (bookmarkStyle) {
                0 -> { findViewById<ImageView>(R.id.bookmarkImageView).setImageResource(R.drawable.ic_bookmark_selected) }
                1 -> { findViewById<ImageView>(R.id.bookmarkImageView).setImageResource(R.drawable.ic_bookmark_product_cell_selected) }
                2 -> { findViewById<ImageView>(R.id.bookmarkImageView).setImageResource(R.drawable.ic_bookmark_extra_large_selected) }
            }
        } else {
            when (bookmarkStyle) {
                0 -> { findViewById<ImageView>(R.id.bookmarkImageView).setImageResource(R.drawable.ic_bookmark) }
                1 -> { findViewById<ImageView>(R.id.bookmarkImageView).setImageResource(R.drawable.ic_bookmark_product_cell) }
                2 -> { findViewById<ImageView>(R.id.bookmarkImageView).setImageResource(R.drawable.ic_bookmark_extra_large) }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Disposes every subscription made by setProductId, so a detached view gets no further
        // icon updates.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    fun setProductId(productId: String) {
        findViewById<ImageView>(R.id.bookmarkImageView).setOnClickListener {
            // The new state is the inverse of the current one, taken before toggleBookmark runs,
            // so the icon and the event use the post-toggle state without re-reading the
            // repository.
            val bookmarked = !bookmarkRepository.isBookmarked(productId)

            Timber.d("New bookmark status: $bookmarked")
            bookmarkRepository.toggleBookmark(productId, null)
            setBookmarked(bookmarked)
            // The cast requires the injected analytics to be an AnalyticsTracker, and product_name
            // is null when findProductById finds no product.
            if (bookmarked) {
                (analytics as AnalyticsTracker).let { tracker ->
                    tracker.logEvent(
                        "bookmarked_product",
                        bundleOf(
                            "product_id" to productId,
                            "product_name" to tracker.productsService.findProductById(productId)?.name
                        )
                    )
                }
            } else {
                (analytics as AnalyticsTracker).let { tracker ->
                    tracker.logEvent(
                        "removed_bookmarked_product",
                        bundleOf(
                            "product_id" to productId,
                            "product_name" to tracker.productsService.findProductById(productId)?.name
                        )
                    )
                }
            }
        }
        setBookmarked(bookmarkRepository.isBookmarked(productId))

        compositeDisposable.add(
            bookmarkRepository.recentBookmarks
                .filter { it.productId == productId }
                .subscribe({
                    // The emitted value is ignored, and the state is re-read from the repository
                    // so the icon matches its current answer.
                    val bookmarked = bookmarkRepository.isBookmarked(productId)
                    setBookmarked(bookmarked)
                }, { err ->
                    Timber.e(err)
                })
        )
    }

    companion object {
        /**
         * A bookmark change for productId (CaptureCallback's Bookmark consumer): the state is
         * re-read from the repository, as the subscription in setProductId does.
         */
        @JvmStatic
        fun onBookmarkChanged(view: BookmarkView, productId: String, bookmark: Bookmark) {
            // The companion may call the private setBookmarked, and the view's bookmarkRepository
            // must already be injected.
            view.setBookmarked(view.bookmarkRepository.isBookmarked(productId))
        }
    }
}
