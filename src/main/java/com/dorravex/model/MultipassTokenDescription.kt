/*
 * Serializable pairing of a token with its provider, defaulting to an empty token and Unknown.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class MultipassTokenDescription(
    val token: String = "",
    val provider: SSOTokenProvider = SSOTokenProvider.Unknown
)
