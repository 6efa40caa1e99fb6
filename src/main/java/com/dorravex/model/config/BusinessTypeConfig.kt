/*
 * Pairs a business type with a key, each empty when absent.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class BusinessTypeConfig(
    val businessType: String = "",
    val key: String = ""
)
