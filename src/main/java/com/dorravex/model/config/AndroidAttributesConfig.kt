/*
 * Serializable Android attribute options; absent fields decode to the defaults shown.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class AndroidAttributesConfig(
    val hideSingleVariationOption: Boolean = true,
    val allowSelectingOutOfStock: Boolean = false
)
