package app.ui.util

import android.graphics.Color

/**
 * Colour of a config hex string ("#RRGGBB" or "#AARRGGBB"); a null or unparseable string gives
 * black.
 */
fun String?.parseColorOrBlack(): Int =
    try {
        Color.parseColor(this)
    } catch (e: RuntimeException) {
        Color.BLACK
    }

@JvmName("parseColorOrBlackOf")
fun parseColorOrBlack(hex: String?): Int = hex.parseColorOrBlack()

/**
 * Colour of a config hex string; unlike parseColorOrBlack, an unparseable string throws
 * IllegalArgumentException.
 */
fun String.parseColorInt(): Int = Color.parseColor(this)

/**
 * Whether the URL names an animated-capable image (GIF or WebP), by its path's extension.
 */
fun String.isGifOrWebp(): Boolean =
    substringBefore('?').let { it.endsWith(".gif", ignoreCase = true) || it.endsWith(".webp", ignoreCase = true) }

/**
 * Colour of a config hex string; a null or unparseable string gives [default].
 */
fun safeParseColor(color: String?, default: Int = Color.BLACK): Int =
    color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: default

@JvmName("safeParseColorOf")
fun String?.safeParseColor(default: Int = Color.BLACK): Int = safeParseColor(this, default)

/**
 * The colour for position index of a tile row: the configured colours repeat when there are more
 * tiles than colours; null when no colours are configured.
 */
fun colorAt(colors: List<com.dorravex.model.config.ColorConfig>?, index: Int): com.dorravex.model.config.ColorConfig? =
    if (colors.isNullOrEmpty()) null else colors[index % colors.size]
