/*
 * Fetches the category menu for a handle as an Observable stream.
 */
package app.catalog

import com.dorravex.model.config.CategoryMenu
import io.reactivex.Observable

interface CategoryMenuEndpoint {
    fun fetchCategoryMenu(handle: String): Observable<CategoryMenu>
}
