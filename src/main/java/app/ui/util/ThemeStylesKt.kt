/*
 * Applies theme objects to views. applyLabelTheme sets a TextView's padding, gravity, text size,
 * typeface, colour, background and underline, each only when the theme provides it.
 * applyTabBarTheme sets tab indicator and text colours and registers a listener that reapplies the
 * selected or normal label theme to a tab's TextView when selection changes. Colour failures that
 * surface as IllegalArgumentException are logged with Timber and that single step is skipped, so
 * the remaining properties still apply.
 */
package app.ui.util

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.startscreen.DensityUtils
import timber.log.Timber
import com.google.android.material.tabs.TabLayout
import com.dorravex.library.theme.LabelAlignment
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.TabBarTheme

fun applyLabelTheme(labelTheme: LabelTheme?, typefaces: TypefaceProvider, textView: TextView) {
    // Apply padding
    labelTheme?.padding?.let {
        // left and right are passed as start and end, so they swap sides in right-to-left layouts.
        textView.setPaddingRelative(DensityUtils.dpToPxInt(it.left), DensityUtils.dpToPxInt(it.top), DensityUtils.dpToPxInt(it.right), DensityUtils.dpToPxInt(it.bottom))
    }
    // Apply Text Alignment
    labelTheme?.textAlignment?.let {
        // Start and End carry no vertical part, so TextView adds TOP. Center centres both axes.
        textView.gravity = when (it) {
            LabelAlignment.Start -> Gravity.START
            LabelAlignment.Center -> Gravity.CENTER
            LabelAlignment.End -> Gravity.END
        }
    }

    // Apply Text Style
    labelTheme?.textStyle?.let { textStyle ->
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.fontSize.toFloat())

        // A null typeface leaves the current one in place.
        val typeface = typefaces.getTypefaceByName(textStyle.fontStyle)

        typeface?.let { textView.typeface = it }

        try {
            textView.setTextColor(parseColorOrBlack(textStyle.textColor))
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "Failed to parse color for BrandsListFeaturedBrandViewHolder.Label")
        }
    }

    // Apply Border Style
    labelTheme?.borderStyle?.let { borderStyle ->
        val background = GradientDrawable()
        try {
            background.setColor(parseColorOrBlack(labelTheme.backgroundColor))
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "Failed to parse color for LabelTheme.backgroundColor")
        }
        try {
            background.setStroke(DensityUtils.dpToPxInt(borderStyle.width), parseColorOrBlack(borderStyle.color))
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "Failed to parse color for LabelTheme.borderStyle.color")
        }
        // The radius is converted to whole pixels before use as a float.
        background.cornerRadius = DensityUtils.dpToPxInt(borderStyle.cornerRadius).toFloat()
        textView.background = background
    }

    // This runs after the border block, so a non-null backgroundColor replaces that
    // GradientDrawable, with its stroke and corners, by a plain ColorDrawable.
    labelTheme?.backgroundColor?.let {
        textView.background = ColorDrawable(it.safeParseColor(ContextCompat.getColor(textView.context, android.R.color.transparent)))
    }

    // This rebuilds the text as a plain string with one UnderlineSpan over all of it, which drops
    // earlier spans. It only affects text already set, and a later setText loses the underline.
    if (labelTheme?.textStyle?.textDecoration == "underline") {
        val textContent = textView.text.toString() // Get the text from the TextView
        val spannableString = SpannableString(textContent)
        spannableString.setSpan(UnderlineSpan(), 0, textContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }
}

fun applyTabBarTheme(tabBarTheme: TabBarTheme, typefaces: TypefaceProvider, tabLayout: TabLayout) {
    try {
        tabBarTheme.selectedTabStyle?.indicatorColor?.let { tabLayout.setSelectedTabIndicatorColor(parseColorOrBlack(it)) }
    } catch (ex: IllegalArgumentException) {
        Timber.e(ex, "Failed to parse color for BrandsListTabIndicatorColor")
    }
    try {
        // This needs tabStyle.label.textStyle.textColor to be non-null. A null anywhere in that
        // chain throws NullPointerException, which this catch does not handle.
        tabBarTheme.selectedTabStyle?.label?.textStyle?.textColor?.let {
            val selectedColor = parseColorOrBlack(it)
            tabLayout.setTabTextColors(
                parseColorOrBlack(tabBarTheme.tabStyle!!.label!!.textStyle!!.textColor!!),
                selectedColor
            )
        }
    } catch (ex: IllegalArgumentException) {
        Timber.e(ex, "Failed to parse color for BrandsListTabIndicatorColor")
    }

    // applyLabelTheme sets only the properties a theme provides. Anything missing from the new
    // theme therefore keeps its value from the previously applied one.
    val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The TextView is the first TextView child of the tab view, and a tab without one is
            // skipped.
            val tv = tab?.view?.children?.firstOrNull { it is TextView } as? TextView ?: return
            applyLabelTheme(tabBarTheme.selectedTabStyle?.label, typefaces, tv)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tv = tab?.view?.children?.firstOrNull { it is TextView } as? TextView ?: return
            applyLabelTheme(tabBarTheme.tabStyle?.label, typefaces, tv)
        }

        // Reselecting a tab changes nothing.
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
    // Only later selection changes fire this listener, so the currently selected tab is not themed
    // here. Each call adds another listener.
    tabLayout.addOnTabSelectedListener(onTabSelectedListener)
}
