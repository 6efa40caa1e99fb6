package app.dispatch2

import com.dorravex.android.network.ShoppableInstagramPost
import app.config.Resettable
import app.venn.VennApiClient
import io.reactivex.Observable

class InstagramPostsService(private val apiService: VennApiClient) : Resettable {

    /**
     * Keyed by post id; a post seen again replaces the earlier entry, and a null id shares one
     * slot.
     */
    val postCache = HashMap<String?, ShoppableInstagramPost>()

    fun fetchPosts(
        username: String,
        type: String,
        offset: Int
    ): Observable<List<ShoppableInstagramPost>> {
        // Pages are fixed at ten posts; offset is the index of the page, not of a post.
        // The feed is looked up by the account's username only, with no Candid or Covet ids.
        return apiService.service.getShoppableInstagramPosts(
            username = username,
            candidId = "",
            covetId = "",
            type = type,
            limit = DEFAULT_PAGE_SIZE,
            page = offset
        )
            // Cache each post received from API
            .doOnNext { posts: List<ShoppableInstagramPost> -> posts.forEach { postCache[it.id] = it } }
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 10
    }

    override fun reset() {
        postCache.clear()
    }
}
