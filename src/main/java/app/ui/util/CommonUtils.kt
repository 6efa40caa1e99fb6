package app.ui.util

import android.graphics.Color

/**
 * Parses a colour string such as "#RRGGBB" or "#AARRGGBB"; null or unparseable text gives
 * [default].
 */
fun safeParseColor(color: String?, default: Int = Color.BLACK): Int =
    color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: default

@JvmName("safeParseColorOf")
fun String?.safeParseColor(default: Int = Color.BLACK): Int = safeParseColor(this, default)

/**
 * Parses a colour string; null or unparseable text gives black.
 */
fun parseColorOrBlack(color: String?): Int = safeParseColor(color, Color.BLACK)

@JvmName("parseColorOrBlackOf")
fun String?.parseColorOrBlack(): Int = parseColorOrBlack(this)
