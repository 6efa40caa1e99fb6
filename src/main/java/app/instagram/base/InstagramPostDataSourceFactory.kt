/*
 * Builds a new InstagramPostDataSource each time the paging library asks for one. Every instance
 * gets the same service, state tracker and DisposableHost, so all of them report to one
 * VisibilityState and register subscriptions with one host.
 */
package app.instagram.base

import androidx.paging.DataSource
import com.dorravex.android.network.ShoppableInstagramPost
import app.base.DisposableHost
import app.product.ui.VisibilityState

internal class InstagramPostDataSourceFactory(
    private val dataSourceService: InstagramPostPagedDataSourceService,
    private val pagingStateTracker: VisibilityState,
    private val baseActivity: DisposableHost
) : DataSource.Factory<Int, ShoppableInstagramPost>() {

    override fun create(): DataSource<Int, ShoppableInstagramPost> {
        return InstagramPostDataSource(
            this.dataSourceService,
            this.pagingStateTracker,
            this.baseActivity
        )
    }
}
