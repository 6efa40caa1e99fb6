package app.color

import android.content.Context
import androidx.compose.ui.graphics.Color

/**
 * Passing the theme lets theme-dependent color resources resolve correctly.
 */
public object ContextColors {

    /**
     * Resolves a color resource against the context's theme and converts it to its Long form.
     */
    public fun resolveColorLong(context: Context, colorRes: Int): Long =
        Color(context.resources.getColor(colorRes, context.theme)).value.toLong()
}
