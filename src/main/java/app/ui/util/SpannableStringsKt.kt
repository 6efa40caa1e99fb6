/*
 * Helpers that find a substring in a SpannableString and attach a style to it. The style is either
 * bold or a coloured clickable span whose target text comes from a string resource.
 */
package app.ui.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

fun applySpan(string: SpannableString, characterStyle: CharacterStyle, subString: String) {
    // Only the first match gets the span. If subString is absent, indexOf returns -1 and setSpan
    // throws IndexOutOfBoundsException.
    val start = string.toString().indexOf(subString)
    val end = start + subString.length

    string.setSpan(characterStyle, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun applyBoldSpan(string: SpannableString, substring: String) {
    val boldTypefaceSpan = StyleSpan(Typeface.BOLD)
    applySpan(string, boldTypefaceSpan, substring)
}

fun applyClickSpan(
    string: SpannableString,
    context: Context,
    @StringRes substringId: Int,
    listener: (view: View) -> Unit,
    @ColorRes colorId: Int
) {
    // The resource text must appear verbatim in string, in the same locale, or applySpan throws.
    val substring = context.getString(substringId)
    val clickableSpan = ListenerClickableSpan(listener, context, colorId)
    applySpan(string, clickableSpan, substring)
}
