/*
 * Serializable pairing of a tag list with a message; decoding requires both fields.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class CustomerTagMessage(
    val tags: List<String>,
    val message: String
)
