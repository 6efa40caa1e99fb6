/*
 * Loads a page by forwarding to InstagramPostsService.fetchPosts with the username and type set at
 * construction. Callers supply only the page number, starting from 0.
 */
package app.instagram.base

import com.dorravex.android.network.ShoppableInstagramPost
import app.dispatch2.InstagramPostsService
import io.reactivex.Observable

class InstagramPostPagedDataSourceServiceImpl(
    private val username: String,
    private val type: String,
    private val shoppableInstagramPostsService: InstagramPostsService
) : InstagramPostPagedDataSourceService {

    override fun loadPage(page: Int): Observable<List<ShoppableInstagramPost>> {
        return shoppableInstagramPostsService.fetchPosts(username, type, page)
    }
}
