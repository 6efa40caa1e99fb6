/*
 * A static composition local for a Coil ImageLoader, which stays null unless one is provided.
 */
package state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

object StateHolder {
    val state: ProvidableCompositionLocal<ImageLoader?> = staticCompositionLocalOf(NullProvider)
}
