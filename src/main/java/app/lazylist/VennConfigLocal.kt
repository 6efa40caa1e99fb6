/*
 * Composition local for StoreConfig with no default value; reading it without a provider throws a
 * RuntimeException.
 */
package app.lazylist

import app.config.StoreConfig
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalVennConfig: ProvidableCompositionLocal<StoreConfig> =
    staticCompositionLocalOf { throw RuntimeException("Value wasn't provided for VennConfig") }
