package com.dorravex.model.config

import com.dorravex.library.theme.Padding
import kotlinx.serialization.Serializable

/**
 * A variation row of the selector tray: its padding, background and the text colour for an
 * available, the selected and an unavailable variation. Everything may be left out.
 */
@Serializable
class VariationSelectorTrayItemTheme(
    val padding: Padding? = null,
    val colourHex: String? = null,
    val activeColourHex: String? = null,
    val inactiveColourHex: String? = null,
    val backgroundColourHex: String? = null,
)
