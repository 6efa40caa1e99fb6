package app.core

import com.dorravex.library.StoreInfo
import com.dorravex.model.config.InfoConfig
import com.dorravex.model.config.ModuleConfig
import com.dorravex.model.config.ThemeConfig
import app.json.JsonSettings
import kotlinx.serialization.decodeFromString
import timber.log.Timber
import app.config.StoreConfig

/**
 * Keeps the config in memory and reloads it from the cache file whenever the in-memory copy is
 * null.
 */
class CachedVennConfig(
    val configFileCache: ConfigFileCache
) : StoreConfig {

    @JvmField
    var storeInfo: StoreInfo? = null

    @JvmField
    var infoConfig: InfoConfig? = null

    override fun getTheme(): ThemeConfig {
        return getInfoConfig().theme
    }

    override fun getModuleGroups(): List<List<ModuleConfig>> {
        return getInfoConfig().moduleGroups
    }

    override fun getModules(): List<ModuleConfig> {
        return getInfoConfig().modules
    }

    /**
     * If storeInfo is still null because nothing is cached, the `!!` throws NullPointerException.
     */
    override fun getStoreInfo(): StoreInfo {
        if (storeInfo == null) {
            if (configFileCache.isCached()) {
                Timber.d("Cached value detected")
                storeInfo = JsonSettings.decodeFromString(configFileCache.readCachedConfig())
            }
        }
        return storeInfo!!
    }

    /**
     * A null in-memory config is decoded from the cache file and kept. Without a cache file this
     * throws.
     */
    override fun getInfoConfig(): InfoConfig {
        return infoConfig?.let {
            it
        } ?: run {
            Timber.d("Info config has fallen out of memory, attempting to load from cache")
            if (configFileCache.isCached()) {
                Timber.d("Cached value detected")
                JsonSettings.decodeFromString<InfoConfig>(configFileCache.readCachedConfig()).also {
                    Timber.d("Saving cached value to memory and returning it")
                    infoConfig = it
                }
            } else {
                throw RuntimeException("Config was not cached")
            }

        }
    }

    /**
     * Only infoConfig is cleared; storeInfo stays, and the next getInfoConfig rereads the file.
     */
    override fun reset() {
        infoConfig = null
    }
}
