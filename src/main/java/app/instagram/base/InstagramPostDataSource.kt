package app.instagram.base

import androidx.paging.PageKeyedDataSource
import com.dorravex.android.network.ShoppableInstagramPost
import app.base.DisposableHost
import app.product.ui.VisibilityState

/**
 * Keyed by page number as an Int; it reports loading state through pagingStateTracker.
 */
internal class InstagramPostDataSource(
    private val instagramPostPagedDataSourceService: InstagramPostPagedDataSourceService,
    private val pagingStateTracker: VisibilityState,
    private val baseActivity: DisposableHost
) : PageKeyedDataSource<Int, ShoppableInstagramPost>() {
}
