/*
 * A horizontal row of blog posts: construction inflates the layout, gives the recycler view a
 * horizontal layout manager and this view's adapter, and subscribes to the posts request wrapped
 * by FontTypeParser. Each successful emission replaces the adapter's posts through updateUI, while
 * failures go to an empty handler and leave the progress bar showing. The subscription is cleared
 * when the view leaves the window.
 */
package com.dorravex.android.ui.blog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Dimension
import app.blog.ui.BaseBlogPostsView
import app.blog.ui.BlogPostAdapter
import app.blog.ui.BlogService
import app.checkout.FontTypeParser
import com.dorravex.library.blog.BlogPost
import com.lazyoaf.android.R
import app.config.StoreConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.operators.Resource
import javax.inject.Inject
import app.homepage.AppNavigator
import app.startscreen.applySchedulers

class MostRecentBlogPostsView(
    context: Context,
    attrs: AttributeSet?
) : BaseBlogPostsView(context, attrs, 0, 0) {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var blogService: BlogService

    private val adapter: BlogPostAdapter = BlogPostAdapter(Dimension.height)

    /** The row's adapter, which CallbackDispatcher (kind 24) fills with the loaded posts. */
    fun getAdapter(): BlogPostAdapter = adapter
    private val compositeDisposable = CompositeDisposable()

    init {
        View.inflate(context, R.layout.view_most_recent_blog_posts, this)

        // Horizontal and not reversed, so the first post sits at the start edge.
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The qualified reference is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@MostRecentBlogPostsView.adapter
        }

        // The request starts when the view is constructed, not when it is attached.
        val disposable = FontTypeParser.wrapObservable(blogService.fetchPosts())
            .applySchedulers()
            .subscribe(this::updateUI,
                {}
            )
        disposable.addTo(compositeDisposable)
    }

    /**
     * Shows the posts once they have loaded; the progress bar then turns invisible, keeping its
     * space.
     */
    fun updateUI(resource: Resource<List<BlogPost>>) {
        // An unsuccessful resource changes nothing, so the progress bar keeps showing.
        if (resource.success) {
            // A successful resource with null data clears the row instead of keeping the old
            // posts.
            adapter.setPosts(resource.data ?: emptyList())
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        // Subscribing happens only in init, so a view that is attached again after this does not
        // reload its posts.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }
}
