package app.product

/**
 * Page of products from a paginated request.
 * * contains the key of the page and its products
 * * [getNextPageCursorOrNull] gives the cursor of the following page, if there is one.
 */
data class ProductPage(
    val key: PageKey,
    val products: List<com.dorravex.library.product.Product>,
    val nextPageCursor: String?,
) {
    /**
     * Both null and blank values give null, e.g. "  " becomes null, so callers test only for null.
     */
    fun getNextPageCursorOrNull(): String? = nextPageCursor.takeIf {
        !it.isNullOrBlank()
    }
}
