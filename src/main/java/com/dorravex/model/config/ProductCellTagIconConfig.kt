/*
 * Holds an optional tag icon width and url; omitted fields decode as null.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ProductCellTagIconConfig(
    val width: Int? = null,
    val url: String? = null,
)
