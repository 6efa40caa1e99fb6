/*
 * Finds an auction's end time in a product's tag list. The first tag with the end prefix wins, and
 * a later end tag is never looked at, even when the first one does not parse.
 */
package app.auction

import com.dorravex.library.product.Product
import java.time.Instant

/**
 * An auction is told by its product's tags ("public_auction", "private_auction"), and so is its
 * end: the tag "auction_end_" followed by an ISO-8601 instant, e.g.
 * "auction_end_2024-06-01T18:00:00Z".
 */
object AuctionTimeParser {
    /**
     * Matched case-sensitively, so a tag that differs from this prefix only in case is not an end
     * tag.
     */
    private const val END_TAG_PREFIX = "auction_end_"

    /**
     * The end time of the first end tag; null when the product has none or its time does not parse.
     */
    fun endTimeOf(product: Product): Instant? =
        product.getTagList()
            .firstOrNull { it.startsWith(END_TAG_PREFIX) }
            ?.removePrefix(END_TAG_PREFIX)
            ?.let { runCatching { Instant.parse(it) }.getOrNull() }
}
