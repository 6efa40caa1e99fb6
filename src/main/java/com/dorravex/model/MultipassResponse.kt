/*
 * Serializable pair of an email and a multipass token, both defaulting to empty strings.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class MultipassResponse(
    val email: String = "",
    val multipassToken: String = ""
)
