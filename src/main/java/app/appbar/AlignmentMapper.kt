/*
 * Maps each Alignment value to an integer code: left 2, center 4, right 3.
 */
package app.appbar

import com.dorravex.model.config.Alignment

internal fun Alignment.toAlignmentCode(): Int = when (this) {
    Alignment.left -> 2
    Alignment.center -> 4
    Alignment.right -> 3
}
