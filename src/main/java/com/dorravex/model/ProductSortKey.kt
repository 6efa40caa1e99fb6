/*
 * Fixed set of product sort keys, serialized by constant name.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * Renaming a constant changes its encoded value.
 */
@Serializable
enum class ProductSortKey {
    BEST_SELLING,
    CREATED_AT,
    ID,
    PRICE,
    PRODUCT_TYPE,
    RELEVANCE,
    TITLE,
    UPDATED_AT,
    VENDOR,
}
