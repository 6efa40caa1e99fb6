package filters2

import com.dorravex.library.filters.FilterGroup
import po.HttpGet
import po.QueryParam
import uk.Source

interface FiltersApi {

    /**
     * The categoryId goes in the query string, not the path.
     */
    @HttpGet("/filters")
    fun getFilters(
        @QueryParam("categoryId") categoryId: String
    ) : Source<List<FilterGroup>>

}
