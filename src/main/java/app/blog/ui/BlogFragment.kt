/*
 * Shows the full blog feed in the same fragment_blog layout as the category screen, titled with
 * R.string.blog. onViewCreated binds app bar elevation to the list, attaches the adapter and
 * subscribes once to blogService.fetchPosts. It updates the views directly from each successful
 * result. Unlike BlogCategoryFragment, it sets no back navigation and no divider decoration.
 */
package app.blog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarElevationBinder
import app.base.Dimension
import app.checkout.FontTypeParser
import app.checkout.setVisibleOrGone
import app.checkout.setVisibleOrInvisible
import app.callbacks2.MultiCallback
import app.startscreen.DensityUtils
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import com.dorravex.library.blog.BlogPost
import javax.inject.Inject

class BlogFragment : HiltFragmentBase() {
    @Inject
    lateinit var blogService: BlogService

    /**
     * Uses match-width cells, as in BlogCategoryFragment; getAdapter exposes this same instance.
     */
    private val adapter = BlogPostAdapter(Dimension.width)

    /** The post list's adapter, which CallbackDispatcher (kind 23) fills with the loaded posts. */
    fun getAdapter(): BlogPostAdapter = adapter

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

        requireView().findViewById<TextView>(R.id.titleTextView).setText(getString(R.string.blog))

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Same feed source as the all-posts category screen, but results are shown here instead
        // of through BlogConsumer.
        val postsObservable = blogService.fetchPosts()

        // The subscription is kept in createDestroyDisposables, and errors go to
        // MultiCallback.blogPostsErrorLogger.
        createDestroyDisposables.add(
            DensityUtils.applyDefaultSchedulers(FontTypeParser.wrapObservable(postsObservable)).subscribe(
                { resource ->
                    if (resource.success) {
                        // Null data counts as an empty list, so it shows noResultsView; a resource
                        // whose success is false changes nothing on screen.
                        val posts: List<BlogPost> = resource.data ?: emptyList()
                        setVisibleOrGone(view?.findViewById(R.id.noResultsView), posts.isEmpty())
                        setVisibleOrInvisible(view?.findViewById(R.id.recyclerView), posts.isNotEmpty())
                        requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
                        adapter.setPosts(posts)
                    }
                },
                MultiCallback.blogPostsErrorLogger
            )
        )
    }

    companion object {
        const val viewType = 0
    }
}
