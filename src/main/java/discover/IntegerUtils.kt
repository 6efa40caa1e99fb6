package discover

import app.startscreen.DensityUtils

/**
 * A theme size given in dp (corner radii, border widths, cell spacing) as whole pixels on the
 * system density.
 */
fun ensureInteger(value: Int): Int = DensityUtils.dpToPxInt(value)
