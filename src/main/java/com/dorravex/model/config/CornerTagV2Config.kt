/*
 * Serializable corner tag where either field may be absent and decodes as null.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class CornerTagV2Config(
    val tag: String? = null,
    val imageUrl: String? = null
)
