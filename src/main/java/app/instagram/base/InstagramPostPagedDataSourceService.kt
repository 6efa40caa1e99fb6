package app.instagram.base

import com.dorravex.android.network.ShoppableInstagramPost

/**
 * One page of posts for a page index.
 */
interface InstagramPostPagedDataSourceService {
    fun loadPage(page: Int): uk.k_2<List<ShoppableInstagramPost>>
}
