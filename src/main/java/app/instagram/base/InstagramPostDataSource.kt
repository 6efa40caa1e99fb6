package app.instagram.base

import androidx.paging.PageKeyedDataSource
import com.dorravex.android.network.ShoppableInstagramPost
import app.base.DisposableHost
import app.product.ui.VisibilityState
import timber.log.Timber

/**
 * Keyed by page number as an Int; it reports loading state through pagingStateTracker.
 */
internal class InstagramPostDataSource(
    private val instagramPostPagedDataSourceService: InstagramPostPagedDataSourceService,
    private val pagingStateTracker: VisibilityState,
    private val baseActivity: DisposableHost
) : PageKeyedDataSource<Int, ShoppableInstagramPost>() {

    /** The state tracker, for the Java page callback that reports loading through it. */
    @JvmField
    val visibilityState = pagingStateTracker

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ShoppableInstagramPost>
    ) {
        instagramPostPagedDataSourceService.loadPage(0)
            .subscribe({ results ->
                callback.onResult(results, null, 1)
            }, {
                Timber.e(it, "Failed to load the first page of posts")
                // A failed page ends the feed, so the list stops loading.
                pagingStateTracker.visibleSubject.onNext(false)
                callback.onResult(emptyList(), null, null)
            })
            .also { baseActivity.createDestroyDisposables.add(it) }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ShoppableInstagramPost>
    ) {
        // The feed only grows forward from its first page.
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ShoppableInstagramPost>
    ) {
        val page = params.key
        instagramPostPagedDataSourceService.loadPage(page)
            .subscribe({ results ->
                Timber.d("Results size: ${results.size}")
                // The next page is the current one plus one, so page 4 gives 5.
                callback.onResult(results, page + 1)
                // Loading stays true only while a full page comes back; a shorter one ends the
                // feed.
                val isLoading = results.size == params.requestedLoadSize
                Timber.d("Setting isLoading $isLoading")
                pagingStateTracker.visibleSubject.onNext(isLoading)
            }, {
                Timber.e(it, "Failed to load page $page of posts")
                pagingStateTracker.visibleSubject.onNext(false)
                callback.onResult(emptyList(), null)
            })
            .also { baseActivity.createDestroyDisposables.add(it) }
    }
}
