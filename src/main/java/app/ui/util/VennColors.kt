/*
 * Reads the primary and secondary hex colours from the store config theme. Each getter returns
 * null when its hex is absent and otherwise parses it with parseColorOrBlack.
 */
package app.ui.util

import app.config.StoreConfig

class VennColors(val vennConfig: StoreConfig) {

    fun getPrimaryColor(): Int? {
        // The null check comes before the parse, so a missing colour yields null rather than a
        // parsed fallback.
        return if (vennConfig.theme.primaryColor?.hex != null) {
            parseColorOrBlack(vennConfig.theme.primaryColor?.hex)
        } else {
            null
        }
    }

    fun getSecondaryColor(): Int? {
        return if (vennConfig.theme.secondaryColor?.hex != null) {
            parseColorOrBlack(vennConfig.theme.secondaryColor?.hex)
        } else {
            null
        }
    }
}
