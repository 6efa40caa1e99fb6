/*
 * Serializable pair of optional id and style strings, both null by default.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class SplitParentStyleOverrides(
    val id: String? = null,
    val style: String? = null,
)
