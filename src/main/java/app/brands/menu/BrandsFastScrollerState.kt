package app.brands.menu

/** Fast scroller (rail) state. */
data class BrandsFastScrollerState(
    val letters: List<String>,
)
