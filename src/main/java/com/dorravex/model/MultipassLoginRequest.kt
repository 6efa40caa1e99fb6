/*
 * Serializable login request carrying a token, its provider (defaulting to Unknown) and an
 * optional email.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class MultipassLoginRequest(
    val token: String = "",
    val provider: SSOTokenProvider = SSOTokenProvider.Unknown,
    val email: String? = null,
)
