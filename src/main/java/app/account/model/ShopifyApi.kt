package app.account.model

import app.config.StoreConfig
import app.config.VennSharedPreferences

/**
 * What the account screen reads to build its content: the stored customer and the store config.
 */
class ShopifyApi(
    val appDataStore: VennSharedPreferences,
    val vennConfig: StoreConfig,
)
