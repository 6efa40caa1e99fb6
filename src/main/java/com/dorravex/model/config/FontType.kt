/*
 * Font style choices, serialized by constant name, in two sets of five: plain names and their
 * secondary-prefixed counterparts.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
enum class FontType {
    regular,
    bold,
    italic,
    medium,
    light,
    secondaryRegular,
    secondaryBold,
    secondaryItalic,
    secondaryMedium,
    secondaryLight,
}
