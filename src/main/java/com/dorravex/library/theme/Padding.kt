/*
 * Immutable four-sided padding that is zero on every side by default and can be merged with
 * another padding.
 */
package com.dorravex.library.theme

import kotlinx.serialization.Serializable

@Serializable
data class Padding(
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val left: Int = 0
) {
    companion object {
        val DEFAULT = Padding()
    }

    /**
     * The argument's fields are non-null, so a non-null padding replaces all four sides, and only
     * a null argument keeps this one's values.
     */
    fun merge(padding: Padding?): Padding = Padding(
        top = padding?.top ?: top,
        right = padding?.right ?: right,
        bottom = padding?.bottom ?: bottom,
        left = padding?.left ?: left
    )
}
