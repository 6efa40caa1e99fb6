/*
 * Serves the store config from memory and falls back to the JSON file in ConfigFileCache when the
 * in-memory copy is missing. theme, moduleGroups and modules all read through infoConfig, so they
 * trigger the same reload. reset drops only the in-memory InfoConfig, so the next read decodes the
 * file again.
 */
package app.core

import com.dorravex.library.StoreInfo
import com.dorravex.model.config.InfoConfig
import com.dorravex.model.config.ModuleConfig
import com.dorravex.model.config.ThemeConfig
import app.json.JsonSettings
import kotlinx.serialization.decodeFromString
import timber.log.Timber
import app.config.StoreConfig

class CachedVennConfig(
    val configFileCache: ConfigFileCache
) : StoreConfig {

    private var cachedStoreInfo: StoreInfo? = null

    private var cachedInfoConfig: InfoConfig? = null

    override val theme: ThemeConfig get() {
        return infoConfig.theme
    }

    override val moduleGroups: List<List<ModuleConfig>> get() {
        return infoConfig.moduleGroups
    }

    override val modules: List<ModuleConfig> get() {
        return infoConfig.modules
    }

    /**
     * Decoded at most once per instance and never cleared by reset; if nothing is cached, the !!
     * throws NullPointerException.
     */
    override val storeInfo: StoreInfo get() {
        if (cachedStoreInfo == null) {
            if (configFileCache.isCached()) {
                Timber.d("Cached value detected")
                cachedStoreInfo = JsonSettings.decodeFromString(configFileCache.readCachedConfig())
            }
        }
        return cachedStoreInfo!!
    }

    override var infoConfig: InfoConfig
        set(value) { cachedInfoConfig = value }
        get() {
        return cachedInfoConfig?.let {
            it
        } ?: run {
            Timber.d("Info config has fallen out of memory, attempting to load from cache")
            if (configFileCache.isCached()) {
                Timber.d("Cached value detected")
                JsonSettings.decodeFromString<InfoConfig>(configFileCache.readCachedConfig()).also {
                    Timber.d("Saving cached value to memory and returning it")
                    cachedInfoConfig = it
                }
            } else {
                // Reached when memory is empty and no file exists, so theme, modules and
                // moduleGroups throw here too.
                throw RuntimeException("Config was not cached")
            }

        }
    }

    override fun reset() {
        cachedInfoConfig = null
    }
}
