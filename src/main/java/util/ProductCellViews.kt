package util

import android.text.SpannableString
import android.widget.ImageView
import app.ui.util.applyBoldSpan as boldSpan
import app.ui.util.loadImage as load

/*
 * app.ui.util's span and image helpers in the extension form the product cell calls them in.
 */

/** Makes the first occurrence of substring bold (app.ui.util.applyBoldSpan). */
fun SpannableString.applyBoldSpan(substring: String) = boldSpan(this, substring)

/** Loads url into this view; type "fit" fits the image, anything else fills (app.ui.util.loadImage). */
fun ImageView.loadImage(url: String?, type: String? = null) = load(this, url, type)
