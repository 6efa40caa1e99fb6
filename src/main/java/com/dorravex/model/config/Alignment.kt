/*
 * Serializable alignment choices; the lowercase constant names are the serialized values.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
enum class Alignment {
    left,
    center,
    right,
}
