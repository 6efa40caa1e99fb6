/*
 * Publishers and observers are linked only by an equal categoryId string; observeFilters hands
 * back a stream rather than a single value.
 */
package filters

import io.reactivex.Observable

/**
 * Keeps the filter selection of each category: published by the filters screen, observed by the
 * product lists.
 */
interface FavouriteStore {
    fun publishFilters(categoryId: String, filterOptions: FilterSelection)

    fun observeFilters(categoryId: String): Observable<FilterSelection>

    fun clearCategory(categoryId: String)
}
