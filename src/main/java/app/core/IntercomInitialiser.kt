/*
 * Holds the preferences, store config and application object, exposed to Java as plain fields; it
 * has no methods.
 */
package app.core

import com.dorravex.android.application.MainApplication
import app.config.StoreConfig
import app.config.VennSharedPreferences

class IntercomInitialiser (
    @JvmField
    val vennSharedPreferences: VennSharedPreferences,
    @JvmField
    val vennConfig: StoreConfig,
    @JvmField
    val mainApplication: MainApplication
)
