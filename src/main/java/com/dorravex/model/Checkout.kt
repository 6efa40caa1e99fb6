/*
 * Serializable checkout record; every field has a default, so absent keys still decode.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class Checkout(
    val id: String = "",
    val webUrl: String = "",
    val completedAt: String? = null,
)
