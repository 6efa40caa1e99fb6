/*
 * Holds an application id and secret; with no defaults, decoding fails when either is missing.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class WeChatConfig(
    val applicationId: String,
    val secret: String,
)
