/*
 * Builds Compose modifiers that draw a border on a single side of a layout from a BorderStyle. The
 * top and bottom versions pass a strip-shaped GenericShape to border, so the stroke follows that
 * shape's outline. The start and end versions draw one line in drawBehind. Every function returns
 * the receiver unchanged when style is null.
 */
package app.lazylist

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection
import app.ui.util.parseColorOrBlack
import com.dorravex.library.theme.BorderStyle

// Filled strip along the top edge, thickness in raw pixels.
internal fun Modifier.applyTopBorder(style: BorderStyle?): Modifier {
    style ?: return this
    val thickness = style.width.toFloat()
    // The path uses thickness as pixels, while the stroke width reads the same number as dp, so
    // the two sizes differ on screens whose density is not 1.
    return border(thickness.dp, Color(parseColorOrBlack(style.color)), GenericShape { size: Size, _: LayoutDirection ->
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, thickness)
        lineTo(0f, thickness)
        close()
    })
}

// Filled strip along the bottom edge, thickness in raw pixels.
internal fun Modifier.applyBottomBorder(style: BorderStyle?): Modifier {
    style ?: return this
    val thickness = style.width.toFloat()
    return border(thickness.dp, Color(parseColorOrBlack(style.color)), GenericShape { size: Size, _: LayoutDirection ->
        moveTo(0f, size.height)
        lineTo(size.width, size.height)
        // For a 100px-tall item with width 2, the strip spans y 98 to 100.
        lineTo(size.width, size.height - thickness)
        lineTo(0f, size.height - thickness)
        close()
    })
}

// Vertical line along the start edge, stroke scaled by density.
internal fun Modifier.applyStartBorder(style: BorderStyle?): Modifier {
    style ?: return this
    val thickness = style.width.toFloat()
    val color = Color(parseColorOrBlack(style.color))
    return drawBehind {
        // Multiplying by density turns the width from dp into pixels: width 2 at density 3 gives a
        // 6px line.
        val stroke = thickness * density
        // drawLine centres the stroke on x = 0, so half of its width falls outside the item's
        // bounds.
        drawLine(
            color, Offset(0f, 0f), Offset(0f, size.height),
            stroke
        )
    }
}

// Vertical line along the end edge, stroke scaled by density.
internal fun Modifier.applyBorderDrawn(style: BorderStyle?): Modifier {
    style ?: return this
    val thickness = style.width.toFloat()
    val color = Color(parseColorOrBlack(style.color))
    return drawBehind {
        val stroke = thickness * density
        // As with the start line, the stroke is centred on x = size.width, so half of it lies
        // beyond the item's right bound.
        drawLine(
            color, Offset(size.width, 0f), Offset(size.width, size.height),
            stroke
        )
    }
}
