/*
 * Styling settings for a variation selector tray, decoded with kotlinx.serialization, covering its
 * labels, items and radio knob.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.LabelTheme
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the input may omit any of them.
 */
@Serializable
class VariationSelectorTrayTheme(
    val addToBasket: LabelTheme? = null,
    val cancel: LabelTheme? = null,
    val done: LabelTheme? = null,
    val title: LabelTheme? = null,
    val item: VariationSelectorTrayItemTheme? = null,
    val radioKnob: VariationSelectorTrayRadioKnobTheme? = null,
    val labelTheme: LabelTheme? = null,
)
