/*
 * Row model holding colored square items; MoreModelPredicate matches this type.
 */
package discover

import app.ui.ColoredSquareGridItem

data class DiscoverMoreAdapterModel(
    val gridItems: List<ColoredSquareGridItem>
) : DiscoverAdapterModel()
