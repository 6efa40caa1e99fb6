package app.lazylist

import app.ui.util.parseColorOrBlack
import com.dorravex.library.theme.BorderStyle

// Filled strip along the top edge, thickness in raw pixels.
internal fun u0.g_2.applyTopBorder(style: BorderStyle?): u0.g_2 {
    // A null style leaves the modifier unchanged.
    style ?: return this
    val thickness = style.width.toFloat()
    // The path is a rectangle from the top left corner, full width and thickness pixels tall.
    return x.d_2.a(this, thickness, i.c_2.b(parseColorOrBlack(style.color)), d0.e_2 { size: y0.f_2, _: e2.i_2 ->
        k(0f, 0f)
        q(size.e(), 0f)
        q(size.e(), thickness)
        q(0f, thickness)
        close()
    })
}

// Filled strip along the bottom edge, thickness in raw pixels.
internal fun u0.g_2.applyBottomBorder(style: BorderStyle?): u0.g_2 {
    style ?: return this
    val thickness = style.width.toFloat()
    // Same as the top strip, but the rectangle is measured up from the bottom edge.
    return x.d_2.a(this, thickness, i.c_2.b(parseColorOrBlack(style.color)), d0.e_2 { size: y0.f_2, _: e2.i_2 ->
        k(0f, size.c())
        q(size.e(), size.c())
        q(size.e(), size.c() - thickness)
        q(0f, size.c() - thickness)
        close()
    })
}

// Vertical line along the start edge, stroke scaled by density.
internal fun u0.g_2.applyStartBorder(style: BorderStyle?): u0.g_2 {
    // A null style leaves the modifier unchanged.
    style ?: return this
    val thickness = style.width.toFloat()
    val color = i.c_2.b(parseColorOrBlack(style.color))
    return w0.h_2.a(this) {
        // Unlike the strips, width is treated as density-independent: width 2 at density 3 draws a
        // 6px line.
        val stroke = thickness * density
        b1.f_2.a_2.c(
            this, color, unnamed.b_2.a(0f, 0f), unnamed.b_2.a(0f, c().c()),
            stroke, 0, null, 0f, null, 0, 496, null
        )
    }
}

// Vertical line along the end edge, stroke scaled by density.
internal fun u0.g_2.applyBorderDrawn(style: BorderStyle?): u0.g_2 {
    style ?: return this
    val thickness = style.width.toFloat()
    val color = i.c_2.b(parseColorOrBlack(style.color))
    return w0.h_2.a(this) {
        // Same density scaling as the start line; x is the full width, so the line sits on the end
        // edge.
        val stroke = thickness * density
        b1.f_2.a_2.c(
            this, color, unnamed.b_2.a(c().e(), 0f), unnamed.b_2.a(c().e(), c().c()),
            stroke, 0, null, 0f, null, 0, 496, null
        )
    }
}
