/*
 * Nullable wire shape for one filter option; the JSON key "default" maps to isDefault, and
 * FilterValue's serializer fills gaps.
 */
package com.dorravex.library.filters.raw

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FilterValueResponse(
    val name: String? = null,
    val value: String? = null,
    @SerialName("default") val isDefault: Boolean? = null
)
