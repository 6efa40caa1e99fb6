package app.lazylist

import app.config.StoreConfig
import i0.g1_2
import i0.z_2

/**
 * No default exists: reading this without a provider throws at composition time.
 */
internal val LocalVennConfig: g1_2<StoreConfig> =
    z_2.d { throw RuntimeException("Value wasn't provided for VennConfig") }
