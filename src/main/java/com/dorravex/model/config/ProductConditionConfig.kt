/*
 * Serializable product condition made of a type and an optional value; a missing type decodes as
 * Unknown.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ProductConditionConfig(
    val type: ProductConditionType = ProductConditionType.Unknown,
    val value: String? = null
)
