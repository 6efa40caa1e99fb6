/*
 * Declares the remote category lookups: one by handle, and one paged over a list of ids.
 */
package app.category2

import com.dorravex.model.Category
import io.reactivex.rxjava3.core.Observable

interface VennEndpoint {
    fun getCategoryByHandle(handle: String): Observable<Category>
    fun getCategoriesPage(ids: List<String>, numberPerPage: Int, pageNumber: Int): Observable<List<Category>>
}
