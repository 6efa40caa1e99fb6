/*
 * Fetches product pages for categories and searches from the REST service and converts them from
 * RxJava 2 to RxJava 3. Each page carries its own key and the key of the next page, or null when
 * there is no next page. Category pages use the catalog endpoint, with sort and filters, only when
 * the config flag is on and the key is a cursor; every other case uses the number or cursor
 * endpoints with PAGE_SIZE.
 */
package venn

import app.config.StoreConfig
import app.product.PageKey
import app.product.ProductPage
import app.product.ProductQuery
import app.product.VennTagHandler
import app.venn.VennApiClient
import com.dorravex.library.product.Product
import filters.FilterSelection
import filters.TagValue
import io.reactivex.BackpressureStrategy

/**
 * [VennTagHandler] over the backend's REST service: the store's own catalog pages a category by
 * cursor with the sort order and filters of the selection; otherwise categories and searches page
 * through the storefront lists, by page number or by the last product's cursor.
 */
class VennTagSource(
    val tagRepository: VennApiClient,
    private val vennConfig: StoreConfig,
) : VennTagHandler {

    override fun products(
        source: ProductQuery,
        options: FilterSelection,
        pageKey: PageKey,
    ): io.reactivex.rxjava3.core.Observable<ProductPage> {
        val service = tagRepository.service
        // Cursor pages take the next cursor from the last product, so an empty page gives null and
        // ends paging.
        val page: io.reactivex.Observable<ProductPage> = when (source) {
            is ProductQuery.Category -> when {
                // useVennCatalog must be exactly true, so null counts as off; a number key skips
                // the catalog even when the flag is on.
                vennConfig.infoConfig.useVennCatalog == true && pageKey is PageKey.Cursor ->
                    service.getPagedProducts(source.category.id, pageKey.value, options.sortKey(), options.filterParams())
                        .map { ProductPage(pageKey, it.products, it.nextCursor) }
                        .toObservable()
                // Only number keys reach this branch, and only cursor keys reach the else branch
                // below. Search's exhaustive when shows PageKey has just these two kinds, so the
                // cast there always holds.
                pageKey is PageKey.Number ->
                    service.getProductsByCategory(source.category.id, PAGE_SIZE, pageKey.value)
                        .map { ProductPage(pageKey, it, nextPageNumber(pageKey, it)) }
                else ->
                    service.getProductsByCategoryCursor(source.category.id, PAGE_SIZE, (pageKey as PageKey.Cursor).value)
                        .map { ProductPage(pageKey, it, it.lastOrNull()?.shopifyCursor) }
            }
            is ProductQuery.Search -> when (pageKey) {
                is PageKey.Number -> service.searchProducts(source.query, PAGE_SIZE, pageKey.value)
                    .map { ProductPage(pageKey, it, nextPageNumber(pageKey, it)) }
                is PageKey.Cursor -> service.searchProductsByCursor(source.query, PAGE_SIZE, pageKey.value)
                    .map { ProductPage(pageKey, it, it.lastOrNull()?.shopifyCursor) }
            }
            else -> io.reactivex.Observable.just(ProductPage(pageKey, emptyList(), null))
        }
        // Every branch is built as RxJava 2 and converted once here.
        return page.toRxJava3()
    }

    /**
     * Converted the same way; productByHandle stays RxJava 2 because the interface declares that
     * type.
     */
    override fun productsByHandles(handles: String): io.reactivex.rxjava3.core.Observable<List<Product>> =
        tagRepository.service.getProductsByHandles(handles).toRxJava3()

    override fun productByHandle(handle: String): io.reactivex.Observable<Product> =
        tagRepository.service.getProduct("", handle, true)

    /** A full page may have a next one; a short page is the last. */
    private fun nextPageNumber(pageKey: PageKey.Number, products: List<Product>): String? =
        if (products.size < PAGE_SIZE) null else (pageKey.value + 1).toString()

    /** The selected sort order of the selection's sort group; recommended when there is none. */
    private fun FilterSelection.sortKey(): String =
        groups.firstOrNull { it.id == SORT_GROUP }?.tags?.firstOrNull()?.value?.key() ?: ""

    /** Every other group's selected values, comma-joined under the group's id. */
    private fun FilterSelection.filterParams(): Map<String, String> =
        groups.filter { it.id != SORT_GROUP && it.tags.isNotEmpty() }
            .associate { group -> group.id to group.tags.joinToString(",") { it.value.key() } }

    /**
     * Known tags send their id's value and custom tags their own text; both sortKey and
     * filterParams use it.
     */
    private fun TagValue.key(): String = when (this) {
        is TagValue.Known -> id.value
        is TagValue.Custom -> value
    }

    /**
     * BUFFER keeps every item while the Reactive Streams bridge waits for demand, so none is
     * dropped.
     */
    private fun <T : Any> io.reactivex.Observable<T>.toRxJava3(): io.reactivex.rxjava3.core.Observable<T> =
        io.reactivex.rxjava3.core.Observable.fromPublisher(toFlowable(BackpressureStrategy.BUFFER))

    companion object {
        // With 20, page 3 returning 20 products gives next page "4", while 19 products give null
        // and end the list.
        const val PAGE_SIZE = 20
        // The group id that sortKey reads and filterParams leaves out; with no tag selected in it,
        // sortKey sends an empty string. For example, groups SortBy [price], Color [red, blue] and
        // an empty Size give sort "price" and the filters Color to "red,blue", with Size omitted.
        private const val SORT_GROUP = "SortBy"
    }
}
