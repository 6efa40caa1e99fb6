/*
 * Loads ten font resources once, when the provider is built: a primary family and a secondary
 * family, each with five styles. It hands them out by font type, and callers ask either with a
 * FontType value or with a name that FontTypeParser turns into one. Both paths end in the same
 * mapping, which only returns the fields already loaded.
 */
package app.homepage

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.checkout.FontTypeParser
import app.ui.util.TypefaceProvider
import com.lazyoaf.android.R
import com.dorravex.model.config.FontType

/**
 * Each field holds the result of ResourcesCompat.getFont, which is nullable, so any typeface
 * returned here may be null.
 */
class FontTypefaceProvider(context: Context) : TypefaceProvider {
    // Primary font family (regular, bold, italic, medium, light)
    val regularTypeface = ResourcesCompat.getFont(context, R.font.regular)
    val boldTypeface = ResourcesCompat.getFont(context, R.font.bold)
    val italicTypeface = ResourcesCompat.getFont(context, R.font.italic)
    val mediumTypeface = ResourcesCompat.getFont(context, R.font.medium)
    val lightTypeface = ResourcesCompat.getFont(context, R.font.light)
    
    // Secondary font family (secondary_regular, secondary_bold, secondary_italic, secondary_medium, secondary_light)
    val secondaryRegularTypeface = ResourcesCompat.getFont(context, R.font.secondary_regular)
    val secondaryBoldTypeface = ResourcesCompat.getFont(context, R.font.secondary_bold)
    val secondaryItalicTypeface = ResourcesCompat.getFont(context, R.font.secondary_italic)
    val secondaryMediumTypeface = ResourcesCompat.getFont(context, R.font.secondary_medium)
    val secondaryLightTypeface = ResourcesCompat.getFont(context, R.font.secondary_light)

    /**
     * This when has no else branch, so a new FontType value fails compilation until it gets a
     * branch here.
     */
    override fun getTypeface(fontType: FontType): Typeface? = when(fontType) {
        FontType.regular -> regularTypeface
        FontType.bold -> boldTypeface
        FontType.italic -> italicTypeface
        FontType.medium -> mediumTypeface
        FontType.light -> lightTypeface
        FontType.secondaryBold -> secondaryBoldTypeface
        FontType.secondaryItalic -> secondaryItalicTypeface
        FontType.secondaryLight -> secondaryLightTypeface
        FontType.secondaryMedium -> secondaryMediumTypeface
        FontType.secondaryRegular -> secondaryRegularTypeface
    }

    /**
     * Parses the name first, then reuses getTypeface.
     */
    override fun getTypefaceByName(fontType: String): Typeface? = getTypeface(FontTypeParser.parse(fontType))
}
