/*
 * Bundles a Context with release StoreSettings, exposed as plain Java fields.
 */
package app.core

import android.content.Context
import app.config.StoreSettings

class ResetConfig(
    @JvmField
    val context: Context,
    @JvmField
    val releaseValues: StoreSettings,
)
