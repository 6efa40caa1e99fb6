/*
 * Defines elevation levels with integer values, where SM through XL all carry 16; override prefers
 * a non-null argument over the receiver.
 */
package app.ui.elevation

import kotlinx.serialization.Serializable

@Serializable(with = ElevationSerializer::class)
enum class Elevation (
    val value: Int,
    ){
    NONE(value = 0),
    XS(value = 6),
    SM(value = 16),
    MD(value = 16),
    LG(value = 16),
    XL(value = 16);

    /**
     * Overrides elevation with [other], if given
     */
    fun override(
        other: Elevation?,
    ) = when (other) {
        null -> this
        else -> other
    }

}
