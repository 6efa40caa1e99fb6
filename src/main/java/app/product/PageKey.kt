package app.product

/**
 * Key of a page of products: either a page number or a cursor.
 */
sealed class PageKey {

    /**
     * Page number.
     */
    data class Number(val value: Int) : PageKey()

    /**
     * Cursor string with pagination info.
     */
    data class Cursor(val value: String) : PageKey()
}
