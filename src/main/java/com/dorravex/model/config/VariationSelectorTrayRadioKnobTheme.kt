package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * The check mark of a variation row in the selector tray.
 */
@Serializable
class VariationSelectorTrayRadioKnobTheme(
    val checkedColourHex: String? = null,
)
