package app.startscreen

/** dp to px on the system density (DensityUtils), as an extension: `8.dpToPx()`. */
fun Int.dpToPx(): Int = DensityUtils.dpToPxInt(this)

/** dp to px on the system density (DensityUtils), as an extension: `1.5f.dpToPx()`. */
fun Float.dpToPx(): Int = DensityUtils.dpToPxFloat(this)

/** dp to px on the system density (DensityUtils), as a property: `12.dpToPx`. */
val Int.dpToPx: Int
    get() = DensityUtils.dpToPxInt(this)

/** dp to px on the system density (DensityUtils), as a float for elevations and sizes. */
fun dpToPx(value: Int): Float = DensityUtils.dpToPxInt(value).toFloat()
