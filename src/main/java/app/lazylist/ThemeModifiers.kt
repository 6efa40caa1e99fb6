/*
 * Turns theme model objects into Compose styling: padding, background, borders and text styles.
 * Two font families hold the primary and secondary typefaces. toTextStyle chooses a family, weight
 * and italic flag from one fontStyle name. Color strings go through parseColorOrBlack. Border
 * drawing is delegated to the side-specific modifiers, unless no side is set.
 */
package app.lazylist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.library.theme.BorderStyle
import com.dorravex.library.theme.LabelAlignment
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.Padding
import com.dorravex.library.theme.TextStyle
import java.util.Locale

/**
 * Regular and italic share FontWeight.Normal and differ only by FontStyle, so Compose picks the
 * file that matches both weight and style.
 */
val primaryFontFamily: FontFamily = FontFamily(
    listOf(
        Font(R.font.bold, FontWeight.Bold, FontStyle.Normal),
        Font(R.font.italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.light, FontWeight.Light, FontStyle.Normal),
        Font(R.font.medium, FontWeight.Medium, FontStyle.Normal),
        Font(R.font.regular, FontWeight.Normal, FontStyle.Normal)
    ),
)

val secondaryFontFamily: FontFamily = FontFamily(listOf(
    Font(R.font.secondary_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.secondary_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.secondary_light, FontWeight.Light, FontStyle.Normal),
    Font(R.font.secondary_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.secondary_regular, FontWeight.Normal, FontStyle.Normal)
))

/**
 * A null padding falls back to a default-constructed Padding. left and right fill the start and
 * end slots, so they swap sides in right-to-left layouts.
 */
internal fun toPaddingValues(padding: Padding?): PaddingValues =
    padding
        ?.let { PaddingValues(it.left.toFloat().dp, it.top.toFloat().dp, it.right.toFloat().dp, it.bottom.toFloat().dp) }
        ?: Padding().let { PaddingValues(it.left.toFloat().dp, it.top.toFloat().dp, it.right.toFloat().dp, it.bottom.toFloat().dp) }

/**
 * Without a color the receiver is returned unchanged, so shape then has no effect.
 */
internal fun Modifier.applyBackgroundWithDefaults(
    color: String?,
    shape: Shape =  RectangleShape,
): Modifier = if (color != null) background(Color(parseColorOrBlack(color)), shape) else this

// A single side border wins over the full rounded border; sides are checked top, bottom, start, end.
internal fun Modifier.applyBorder(style: BorderStyle?): Modifier {
    style ?: return this
    if (style.top != null) return this.applyTopBorder(style.top)
    if (style.bottom != null) return this.applyBottomBorder(style.bottom)
    if (style.start != null) return this.applyStartBorder(style.start)
    if (style.end != null) return this.applyBorderDrawn(style.end)
    // This point is reached only when no side is set. For example, width 1 with cornerRadius 8
    // gives a 1dp outline with 8dp corners on all four corners.
    val thickness = style.width.toFloat()
    val color = Color(parseColorOrBlack(style.color))
    val shape = CornerSize(style.cornerRadius.toFloat().dp)
    return border(thickness.dp, color, RoundedCornerShape(shape, shape, shape, shape))
}

/**
 * Null padding gives 0dp on every side, unlike toPaddingValues, which uses Padding's defaults.
 * left and right again map to start and end.
 */
internal fun Modifier.applyPadding(padding: Padding?): Modifier = padding(
    (padding?.left?.toFloat() ?: 0f).dp,
    (padding?.top?.toFloat() ?: 0f).dp,
    (padding?.right?.toFloat() ?: 0f).dp,
    (padding?.bottom?.toFloat() ?: 0f).dp
)

/**
 * A null theme passes null for both the style and the alignment, so every value falls back to the
 * defaults in toTextStyle.
 */
internal fun LabelTheme?.toLabelTextStyle(): androidx.compose.ui.text.TextStyle =
    this?.textStyle.toTextStyle(this?.textAlignment)

internal fun TextStyle?.toTextStyle(textAlignment: LabelAlignment?): androidx.compose.ui.text.TextStyle {

    // Only these exact lower-case strings match; any other value, or null, gives no decoration.
    val textDecoration =
        if (this?.textDecoration == "underline") TextDecoration.Underline
        else if (this?.textDecoration == "strikethrough") TextDecoration.LineThrough
        else null

    val textAlign =
        if (textAlignment == LabelAlignment.Start) TextAlign.Start
        else if (textAlignment == LabelAlignment.Center) TextAlign.Center
        else if (textAlignment == LabelAlignment.End) TextAlign.End
        else null

    val fontStyleString = this?.fontStyle
    // Any name containing "secondary", in any letter case, selects the secondary family. Null and
    // all other names use the primary family.
    val isSecondary = fontStyleString?.let { str -> str.contains("secondary", true) }
    val fontFamily = if (isSecondary == true) secondaryFontFamily else primaryFontFamily

    // A null style or a null textColor gives Color.Black.
    val color = this?.textColor?.let {
        Color(parseColorOrBlack(it))
    } ?: Color.Black

    // The weight comes from the whole lower-cased name; for example, "SecondaryBold" gives Bold.
    // Unknown names fall back to Normal.
    val fontWeight = when (fontStyleString?.lowercase(Locale.UK)) {
        "regular" -> FontWeight.Normal
        "bold" -> FontWeight.Bold
        "medium" -> FontWeight.Medium
        "light" -> FontWeight.Light
        "italic" -> FontWeight.Normal
        "secondaryregular" -> FontWeight.Normal
        "secondarybold" -> FontWeight.Bold
        "secondarymedium" -> FontWeight.Medium
        "secondarylight" -> FontWeight.Light
        "secondaryitalic" -> FontWeight.Normal

        else -> FontWeight.Normal
    }

    // Italic is set only for the exact names italic and secondaryitalic, so a name such as
    // "boldItalic" stays upright.
    val isItalic = fontStyleString?.lowercase(Locale.ROOT) == "italic" ||
                   fontStyleString?.lowercase(Locale.ROOT) == "secondaryitalic"

    return androidx.compose.ui.text.TextStyle(
        color = color,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontStyle = if (isItalic) FontStyle.Italic else FontStyle.Normal,
        fontSize = this?.let { it.fontSize.sp } ?: 0.sp,
        textAlign = textAlign ?: TextAlign.Unspecified,
        textDecoration = textDecoration
    )

}
