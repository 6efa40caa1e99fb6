package app.lazylist

import a0.y0_2
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelAlignment
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.TextStyle
import java.util.Locale
import s1.z_2
import z0.f0_2
import z0.j0_2

val primaryFontFamily: w1.d_2 = w1.f_2(
    listOf(
        w1.e_2.c(R.font.bold, w1.i_2.D, 0),
        w1.e_2.c(R.font.italic, w1.i_2.B, 1),
        w1.e_2.c(R.font.light, w1.i_2.A, 0),
        w1.e_2.c(R.font.medium, w1.i_2.C, 0),
        w1.e_2.c(R.font.regular, w1.i_2.B, 0)
    ),
)

val secondaryFontFamily: w1.d_2 = w1.f_2(listOf(
    w1.e_2.c(R.font.secondary_bold, w1.i_2.D, 0),
    w1.e_2.c(R.font.secondary_italic, w1.i_2.B, 1),
    w1.e_2.c(R.font.secondary_light, w1.i_2.A, 0),
    w1.e_2.c(R.font.secondary_medium, w1.i_2.C, 0),
    w1.e_2.c(R.font.secondary_regular, w1.i_2.B, 0)
))

/**
 * A null padding falls back to a default-constructed Padding rather than zero.
 */
internal fun toPaddingValues(padding: Padding?): y0_2 =
    padding
        ?.let { i.b_2.d(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat()) }
        ?: Padding().let { i.b_2.d(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat()) }

/**
 * A null color leaves the modifier unchanged; an unparseable one becomes black.
 */
internal fun u0.g_2.applyBackgroundWithDefaults(
    color: String?,
    shape: j0_2 =  f0_2.a,
): u0.g_2 = if (color != null) ta.a_2.k(this, i.c_2.b(parseColorOrBlack(color)), shape) else this

// A single side border wins over the full rounded border; sides are checked top, bottom, start, end.
internal fun u0.g_2.applyBorder(style: BorderStyle?): u0.g_2 {
    // Only one border is ever applied, even if several sides are set.
    style ?: return this
    if (style.top != null) return this.applyTopBorder(style.top)
    if (style.bottom != null) return this.applyBottomBorder(style.bottom)
    if (style.start != null) return this.applyStartBorder(style.start)
    if (style.end != null) return this.applyBorderDrawn(style.end)
    val thickness = style.width.toFloat()
    val color = i.c_2.b(parseColorOrBlack(style.color))
    // Same corner radius for all four corners.
    val shape = d0.c_2.b(style.cornerRadius.toFloat())
    return x.d_2.a(this, thickness, color, d0.h_2(shape, shape, shape, shape))
}

/**
 * Unlike toPaddingValues, each missing side is zero.
 */
internal fun u0.g_2.applyPadding(padding: Padding?): u0.g_2 = i.b_2.I(
    this,
    padding?.left?.toFloat() ?: 0f,
    padding?.top?.toFloat() ?: 0f,
    padding?.right?.toFloat() ?: 0f,
    padding?.bottom?.toFloat() ?: 0f
)

internal fun LabelTheme?.toLabelTextStyle(): z_2 =
    this?.textStyle.toTextStyle(this?.textAlignment)

internal fun TextStyle?.toTextStyle(textAlignment: LabelAlignment?): z_2 {

    val textDecoration =
        if (this?.textDecoration == "underline") b2.d_2.c
        else if (this?.textDecoration == "strikethrough") b2.d_2.d
        else null

    val textAlign =
        if (textAlignment == LabelAlignment.Start) b2.c_2(5)
        else if (textAlignment == LabelAlignment.Center) b2.c_2(3)
        else if (textAlignment == LabelAlignment.End) b2.c_2(6)
        else null

    val fontStyleString = this?.fontStyle
    // Any style containing "secondary" in any case picks the secondary family.
    val isSecondary = fontStyleString?.let { str -> str.contains("secondary", true) }
    val fontFamily = if (isSecondary == true) secondaryFontFamily else primaryFontFamily

    val color = this?.textColor?.let {
        i.c_2.b(parseColorOrBlack(it))
    } ?: z0.q_2.c

    // Unknown or null styles fall back to regular weight; italic styles also use regular weight.
    val fontWeight = when (fontStyleString?.lowercase(Locale.UK)) {
        "regular" -> w1.i_2.B
        "bold" -> w1.i_2.D
        "medium" -> w1.i_2.C
        "light" -> w1.i_2.A
        "italic" -> w1.i_2.B
        "secondaryregular" -> w1.i_2.B
        "secondarybold" -> w1.i_2.D
        "secondarymedium" -> w1.i_2.C
        "secondarylight" -> w1.i_2.A
        "secondaryitalic" -> w1.i_2.B

        else -> w1.i_2.B
    }

    // Italic is only set by exact matches, so "SecondaryItalic" qualifies but "boldItalic" does
    // not.
    val isItalic = fontStyleString?.lowercase(Locale.ROOT) == "italic" ||
                   fontStyleString?.lowercase(Locale.ROOT) == "secondaryitalic"

    return z_2(
        color = color,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontStyle = w1.g_2(if (isItalic) 1 else 0),
        fontSize = this?.let { s1.m_2.i(it.fontSize) } ?: s1.m_2.i(0),
        textAlign = textAlign,
        textDecoration = textDecoration
    )

}
