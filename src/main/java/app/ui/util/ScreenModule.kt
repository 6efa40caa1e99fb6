/*
 * Contract for module views on config-built screens, plus a small logger. Implementers must supply
 * setup, and the visibility hooks default to doing nothing. ScreenModuleVisibilityLog writes debug
 * lines that name the module's runtime class.
 */
package app.ui.util

import com.dorravex.model.config.ModuleConfig
import timber.log.Timber

/**
 * A module view of a config-built screen (home page, product page). setup gives it its module
 * config; the screen calls onVisible and onHidden as the view scrolls into and out of sight, and
 * by default they do nothing.
 */
interface ScreenModule {

    fun setup(moduleConfig: ModuleConfig)

    fun onVisible() {}

    fun onHidden() {}

    /**
     * Logs a module's visibility changes, for views that track them.
     */
    object ScreenModuleVisibilityLog {
        fun logVisible(module: ScreenModule) {
            Timber.d("%s visible", module.javaClass.simpleName)
        }

        fun logHidden(module: ScreenModule) {
            Timber.d("%s hidden", module.javaClass.simpleName)
        }
    }
}
