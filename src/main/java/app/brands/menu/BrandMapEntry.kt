package app.brands.menu

/** One letter bucket in the A-Z brands. */
data class BrandMapEntry(
    val letter: String,
    val brands: List<BrandState>,
)
