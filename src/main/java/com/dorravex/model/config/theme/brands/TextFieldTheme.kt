/*
 * Serializable text field styling whose properties all default to null, so keys absent from the
 * input decode as null.
 */
package com.dorravex.model.config.theme.brands

import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.TextStyle
import kotlinx.serialization.Serializable

/**
 * The enabled and disabled fields nest this same type for per-state styling.
 */
@Serializable
data class TextFieldTheme(
    val enabled: TextFieldTheme? = null,
    val disabled: TextFieldTheme? = null,
    val backgroundColor: String? = null,
    val textStyle: TextStyle? = null,
    val padding: Padding? = null,
    val borderStyle: BorderStyle? = null,
    val errorColor: String? = null,
    val errorTextStyle: TextStyle? = null
)
