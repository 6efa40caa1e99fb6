/*
 * Describes a themeable border deserialised from config with every key optional; borders merge by
 * whole replacement, not field by field.
 */
package com.dorravex.library.theme

import kotlinx.serialization.Serializable

/**
 * A border of width pixels in color, with rounded corners; the default draws nothing (zero width,
 * transparent). top, bottom, start or end, when set, draw a single edge instead.
 */
@Serializable
data class BorderStyle(
    val color: String = "#00FFFFFF",
    val width: Int = 0,
    val cornerRadius: Int = 0,
    val top: BorderStyle? = null,
    val bottom: BorderStyle? = null,
    val start: BorderStyle? = null,
    val end: BorderStyle? = null,
) {
    companion object {
        val DEFAULT = BorderStyle()
        /**
         * None names the same instance as DEFAULT, so either name can be compared by identity.
         */
        val None = DEFAULT
    }

    /**
     * Like Padding's merge: a non-null border replaces this one, a null one keeps it.
     */
    fun merge(border: BorderStyle?): BorderStyle = border ?: this
}
