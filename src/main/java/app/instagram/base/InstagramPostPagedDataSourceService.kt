/*
 * Loads one numbered page of posts as an Observable list.
 */
package app.instagram.base

import com.dorravex.android.network.ShoppableInstagramPost
import io.reactivex.Observable

interface InstagramPostPagedDataSourceService {
    fun loadPage(page: Int): Observable<List<ShoppableInstagramPost>>
}
