/*
 * Shows the posts of one blog category, or every post when opened with the all-posts id, in a list
 * built from the fragment_blog layout. newInstance stores the id in the arguments, categoryId
 * reads it lazily, and onViewCreated picks one of two loading paths from it. Each path subscribes
 * to BlogService observables wrapped by FontTypeParser and DensityUtils, adds the subscriptions to
 * createDestroyDisposables, and passes results to BlogConsumer instances built with this fragment.
 * showPosts updates the adapter and the empty, list and progress views.
 */
package app.blog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarElevationBinder
import app.base.Dimension
import app.checkout.FontTypeParser
import app.checkout.setVisibleOrGone
import app.checkout.setVisibleOrInvisible
import app.homepage.ClickHandler
import app.callbacks2.MultiCallback
import app.shopify.ShopifyHandler
import app.startscreen.DensityUtils
import app.events.ResponseMapper
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import com.dorravex.library.blog.BlogCategory
import com.dorravex.library.blog.BlogPost
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Argument key under which newInstance stores the category id and categoryId reads it back.
 */
private const val ARG_BLOG_CATEGORY_ID = "BLOG_CATEGORY_ID"

// Category id that selects every post instead of a single category
private const val ARG_BLOG_CATEGORY_VALUE_ALL = "BLOG_CATEGORY_ALL"

class BlogCategoryFragment : BaseBlogFragment() {
    /**
     * Resolved on first use, in onViewCreated; if the argument is missing or not a String,
     * requireNotNull throws IllegalArgumentException whose message is the key name.
     */
    private val categoryId by lazy {
        requireNotNull(arguments?.get(ARG_BLOG_CATEGORY_ID) as? String) { ARG_BLOG_CATEGORY_ID }
    }

    @Inject
    lateinit var blogService: BlogService

    /**
     * Built with Dimension.width, so BlogPostAdapter inflates the match-width post cell for every
     * row.
     */
    private val adapter = BlogPostAdapter(Dimension.width)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppBarElevationBinder.bindElevationToRecycler(appBarLayout, recyclerView)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener(ClickHandler(this))

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Uses the blog divider drawable when it resolves; if getDrawable returns null, the
        // decoration keeps its default divider.
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.blog_feed_list_divider)
            if (drawable != null) {
                setDrawable(drawable)
            }
        })

        // The all-posts id is compared by value, so the literal in CategoryAllClickListener must
        // stay equal to this constant for that screen to open.
        if (categoryId == ARG_BLOG_CATEGORY_VALUE_ALL) {
            requireView().findViewById<TextView>(R.id.titleTextView)
                .setText(requireContext().getString(R.string.view_all))

            // Fetches every post rather than one collection, and no category object is looked up
            // on this path.
            val postsObservable = blogService.fetchPosts()

            createDestroyDisposables.add(
                DensityUtils.applyDefaultSchedulers(FontTypeParser.wrapObservable(postsObservable))
                    .subscribe(BlogConsumer(this, 0), MultiCallback.blogErrorLogger)
            )
        } else {
            // Searches only the categories blogService already holds and takes the first with a
            // matching id; a miss becomes an error observable below instead of a thrown exception,
            // so it reaches the error callback.
            val category = blogService.categories.firstOrNull { it.id == categoryId }

            val categoryObservable = DensityUtils.applyDefaultSchedulers(
                if (category != null) Observable.just(category) else Observable.error<BlogCategory>(
                    RuntimeException("Could not find cached blog category")
                )
            )

            createDestroyDisposables.add(
                categoryObservable.subscribe(BlogConsumer(this, 1), ShopifyHandler.SLOT_TWENTY)
            )

            // With posts cached for this id, the posts observable starts with them, so cached
            // results can be shown before fresh ones.
            val cachedPosts = blogService.postsByCollection[categoryId]
            // When there is no cached entry for this id, only the fetch results arrive.
            val postsObservable = if (cachedPosts != null) {
                blogService.fetchPostsByCollection(categoryId).startWith(cachedPosts)
            } else {
                blogService.fetchPostsByCollection(categoryId)
            }

            createDestroyDisposables.add(
                DensityUtils.applyDefaultSchedulers(FontTypeParser.wrapObservable(postsObservable))
                    .subscribe(BlogConsumer(this, 2), ResponseMapper.LOG_BLOG_CATEGORY_POSTS_ERROR)
            )
        }
    }

    /**
     * An empty list shows noResultsView and hides the recycler, a non-empty one does the reverse,
     * and the progress bar is hidden in both cases before the adapter gets the list.
     */
    fun showPosts(posts: List<BlogPost>) {
        setVisibleOrGone(requireView().findViewById(R.id.noResultsView), posts.isEmpty())
        setVisibleOrInvisible(requireView().findViewById(R.id.recyclerView), posts.isNotEmpty())
        requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
        adapter.setPosts(posts)
    }

    companion object {
        /**
         * The id goes into the arguments so the framework can restore it when it re-creates the
         * fragment.
         */
        fun newInstance(categoryId: String) = BlogCategoryFragment().apply {
            arguments = bundleOf(
                ARG_BLOG_CATEGORY_ID to categoryId
            )
        }
    }
}
