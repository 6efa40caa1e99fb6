/*
 * Raw wire shape for a filter group; every field defaults to null so absent keys still decode, and
 * FilterGroup's serializer enforces required fields.
 */
package com.dorravex.library.filters.raw

import com.dorravex.library.filters.FilterValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FilterGroupResponse(
    val id: String? = null,
    val title: String? = null,
    @SerialName("selectType") val type: String? = null,
    val filters: List<FilterValue>? = null
)
