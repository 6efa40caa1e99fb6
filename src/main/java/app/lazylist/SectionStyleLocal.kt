package app.lazylist

import app.ui.util.FontStyle
import i0.g1_2
import i0.z_2

/**
 * Defaults to FontStyle.DEFAULT when no provider is present.
 */
val LocalSectionStyle: g1_2<FontStyle> = z_2.d { FontStyle.DEFAULT }
