/*
 * Shows a paged feed of Instagram posts for the username and type passed in the fragment's
 * arguments. When its view is created, it fetches page 0 once only to replace the progress bar
 * with the list. The items themselves come from a PagedList built from
 * InstagramPostDataSourceFactory. One VisibilityState is shared by the data sources and the
 * adapter, so the loading footer follows what each page load reports. All of these subscriptions
 * go into createDestroyDisposables.
 */
package app.instagram.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import app.account.ui.ObserverDispatcher
import app.appbar.AppBarElevationBinder
import app.checkout.setVisibleOrGone
import app.dispatch2.InstagramPostsService
import app.events.ResponseMapper
import app.homepage.ClickHandler
import app.product.ui.VisibilityState
import app.startscreen.applySchedulers
import io.reactivex.internal.functions.Functions
import javax.inject.Inject

class InstagramFeedFragment : HiltFragment() {


    @Inject
    lateinit var shoppableInstagramPostsService: InstagramPostsService

    /**
     * Read lazily on first use in onViewCreated. A missing or non-String argument throws
     * IllegalArgumentException, with the key as its message.
     */
    private val username: String by lazy {
        arguments?.get(BUNDLE_USERNAME) as? String ?: throw IllegalArgumentException(
            BUNDLE_USERNAME
        )
    }

    /**
     * Works the same way as username, under BUNDLE_TYPE.
     */
    private val type: String by lazy {
        arguments?.get(BUNDLE_TYPE) as? String ?: throw IllegalArgumentException(
            BUNDLE_TYPE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("shoppable_instagram_feed")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_instagram_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppBarElevationBinder.bindElevationToRecycler(
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout),
            requireView().findViewById(R.id.recyclerView))

        // Toolbar
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener(ClickHandler(this@InstagramFeedFragment))
            }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A vertical list that is not reversed, so page 0 is at the top.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


        // The result of this fetch is never given to the adapter; it only switches the progress
        // bar to the list. Errors go to ResponseMapper.LOG_INSTAGRAM_ERROR, and in that case the
        // progress bar stays.
        shoppableInstagramPostsService.fetchPosts(username, type, 0)
            .applySchedulers()
            .subscribe(
                {
                    // Once the first page is in, the progress bar gives way to the list.
                    setVisibleOrGone(view?.findViewById(R.id.progressBar), false)
                    requireView().findViewById<View>(R.id.recyclerView).visibility = View.VISIBLE
                },
                ResponseMapper.LOG_INSTAGRAM_ERROR,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            .also { createDestroyDisposables.add(it) }


        // The data sources push loading flags into this tracker, and the adapter's footer
        // subscribes to it.
        val pagingStateTracker = VisibilityState()

        // Fixes the username and type so that the data source passes only page numbers.
        val pagedDataSourceService = InstagramPostPagedDataSourceServiceImpl(
            username, type, shoppableInstagramPostsService
        )

        // Adds footer subscriptions to the fragment's createDestroyDisposables, so they end with
        // the fragment's view.
        val adapter = InstagramPostAdapter(pagingStateTracker, createDestroyDisposables)

        val recyclerView2 = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView2.adapter = adapter

        // The page size of 10 becomes the requestedLoadSize that loadAfter compares against. A
        // page of 10 keeps the footer loading, while a page of 7 turns it off. loadInitial ignores
        // the hint of 30 and always asks for page 0. Placeholders are off, so the adapter never
        // gets null items.
        val config = PagedList
            .Config
            .Builder()
            .setPageSize(10)
            .setInitialLoadSizeHint(30)
            .setEnablePlaceholders(false)
            .setPrefetchDistance(10)
            .build()

        // Passing the fragment as the DisposableHost means every data source's page subscriptions
        // land in this fragment's createDestroyDisposables.
        val dataSourceFactory = InstagramPostDataSourceFactory(
            pagedDataSourceService,
            pagingStateTracker,
            this
        )

        // The LiveData starts its first load once it has an active observer, which the next
        // statement provides.
        val pagedList = LivePagedListBuilder(
            dataSourceFactory,
            config
        ).build()

        // Each new PagedList is handed to the adapter while the fragment's view is active.
        pagedList.observe(viewLifecycleOwner, ObserverDispatcher(adapter))
    }


    companion object {

        /**
         * Callers must put both keys into the arguments as Strings, or the lazy reads above throw.
         */
        const val BUNDLE_USERNAME = "BUNDLE_USERNAME"
        const val BUNDLE_TYPE = "BUNDLE_TYPE"
    }
}
