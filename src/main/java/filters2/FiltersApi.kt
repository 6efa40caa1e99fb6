/*
 * A Retrofit interface that fetches the filter groups for one category through GET /filters with a
 * categoryId query parameter.
 */
package filters2

import com.dorravex.library.filters.FilterGroup
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface FiltersApi {

    @GET("/filters")
    fun getFilters(
        @Query("categoryId") categoryId: String
    ) : Observable<List<FilterGroup>>

}
