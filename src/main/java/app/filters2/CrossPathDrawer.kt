package app.filters2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws a line along the top edge and one along the bottom edge of the given size.
 */
object CrossPathDrawer : (Path, Size, LayoutDirection) -> Unit {
    /**
     * Only horizontal edges are traced, so a border drawn with this shape shows no left or right
     * side.
     */
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        with(path) {
            moveTo(0f, 0f)
            lineTo(y = 0f, x = size.width)
            // moveTo starts a new subpath, so no diagonal joins the two lines.
            moveTo(0f, size.height)
            lineTo(y = size.height, x = size.width)
        }
    }

}
