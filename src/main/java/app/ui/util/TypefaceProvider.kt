/*
 * Looks up typefaces by font type or name. Nullable results let callers keep their current
 * typeface.
 */
package app.ui.util

import android.graphics.Typeface
import com.dorravex.model.config.FontType

interface TypefaceProvider {
    fun getTypeface(fontType: FontType): Typeface?
    fun getTypefaceByName(name: String): Typeface?
}
