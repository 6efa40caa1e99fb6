package com.dorravex.model

import kotlinx.serialization.Serializable

/**
 * A tag with its base title, value, type and relation.
 *
 * @property baseTitle The base title of the tag.
 * @property value The tag's value.
 * @property tagType The type of the tag.
 * @property relation The relation of the tag.
 */
@Serializable
data class Tag(
    val baseTitle: String = "",
    val value: String = "",
    val tagType: String = "",
    val relation: String = "",
)
