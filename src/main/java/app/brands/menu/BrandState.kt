package app.brands.menu

/** A single brand row in the A-Z brands (one entry). */
data class BrandState(
    val id: String,
    val name: String,
    val image: String,
    val parentId: String,
    val isFavourite: Boolean,
)
