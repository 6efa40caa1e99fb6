package com.dorravex.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads the JSON key "hex"; a missing key leaves an empty string.
 */
@Serializable
data class ColorConfig(
    @SerialName("hex")
    @JvmField val hex: String = ""
)
