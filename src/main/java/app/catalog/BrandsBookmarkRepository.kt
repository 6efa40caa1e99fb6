/*
 * Contract for storing bookmarked brands: insert, delete, observe the current list, and reset.
 */
package app.catalog

import app.config.Resettable
import io.reactivex.Observable

interface BrandsBookmarkRepository : Resettable {
    fun insert(brand: Brand)
    fun delete(brand: Brand)
    fun getBrands(): Observable<List<Brand>>
}
