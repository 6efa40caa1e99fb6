/*
 * Keeps an in-memory cache of categories by id and serves them as Rx streams that mix cached
 * values with paged fetches from a VennEndpoint. getCategory and getCategories read the cache and
 * then delegate to fetchCategoriesInChunks. That method requests every page and writes each
 * returned category back into the cache. fetchCategoryByHandle fills the same cache, and reset
 * empties it.
 */
package app.category2

import app.config.Resettable
import app.config.StoreConfig
import com.dorravex.model.Category
import io.reactivex.rxjava3.core.Observable

class CategoryRepository(
    private val vennEndpoint: VennEndpoint,
    private val vennConfig: StoreConfig
) : Resettable {
    private var categoriesById = hashMapOf<String, Category>()

    /**
     * Emits the cached categories first when every requested id is already cached.
     */
    fun getCategories(ids: List<String>): Observable<List<Category>> {
        val cachedCategories = ids.mapNotNull { categoryId ->
            categoriesById[categoryId]
        }
        // mapNotNull drops ids that are not cached, so a size mismatch means at least one miss; in
        // that case only fetched data is emitted, with no partial cached list first.
        return if (cachedCategories.size != ids.size) {
            fetchCategoriesInChunks(ids)
        } else {
            fetchCategoriesInChunks(ids)
                .startWithItem(cachedCategories.toList())
                .distinctUntilChanged()
        }
    }

    fun fetchCategoriesInChunks(ids: List<String>): Observable<List<Category>> {
        val chunkSize = 250
        // Integer division plus one: 0 ids gives 1 page, 249 gives 1, 250 gives 2 and 600 gives 3.
        val chunkCount = (ids.size / chunkSize) + 1
        // Each page request receives the full id list together with the page size and a page
        // number that starts at 1.
        val pages = (1..chunkCount)
            .map { pageNumber -> vennEndpoint.getCategoriesPage(ids, chunkSize, pageNumber) }
        // combineLatest emits nothing until every page has emitted once, then emits the joined
        // list again whenever any page emits.
        return Observable.combineLatest(pages) { results ->
            // Joins the latest result of every page into one list
            results.flatMap { page ->
                @Suppress("UNCHECKED_CAST")
                (page as List<Category>)
            }
        }
            .map { pageOfCategories ->
                pageOfCategories.onEach { category ->
                    categoriesById[category.id] = category
                }
            }
            .doOnNext { categories ->
                categories.forEach { category ->
                    categoriesById[category.id] = category
                }
            }
    }

    fun getCategory(categoryId: String): Observable<Category> {
        val cachedCategory = categoriesById[categoryId]
        return if (cachedCategory != null) {
            // getCategories also starts with the cached list here, so distinctUntilChanged drops
            // the repeated cached category.
            getCategories(listOf(categoryId))
                .map { categories -> categories.first() }
                .startWithItem(cachedCategory)
                .distinctUntilChanged()
        } else {
            // first() throws on an empty result list, and the stream reports that as an error.
            getCategories(listOf(categoryId))
                .map { categories -> categories.first() }
        }
    }

    fun fetchCategoryByHandle(handle: String): Observable<Category> {
        return vennEndpoint.getCategoryByHandle(handle)
            .doOnNext { category -> categoriesById[category.id] = category }
    }

    override fun reset() {
        categoriesById = hashMapOf()
    }

    companion object
}
