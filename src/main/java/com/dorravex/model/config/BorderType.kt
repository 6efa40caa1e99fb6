/*
 * Serializable enum with two border kinds, Box and Bottom, which are encoded by their constant
 * names.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
enum class BorderType {
    Box,
    Bottom
}
