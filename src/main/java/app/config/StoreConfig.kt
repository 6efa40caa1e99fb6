/*
 * Read-only store configuration giving module lists (flat and grouped), store info, theme and info
 * config, and it can be reset through Resettable.
 */
package app.config

import com.dorravex.library.StoreInfo
import com.dorravex.model.config.InfoConfig
import com.dorravex.model.config.ModuleConfig
import com.dorravex.model.config.ThemeConfig

interface StoreConfig : Resettable {
    /**
     * JvmSuppressWildcards lets Java callers see plain ModuleConfig element types instead of
     * wildcard types.
     */
    val moduleGroups: List<List<@JvmSuppressWildcards ModuleConfig>>
    val modules: List<@JvmSuppressWildcards ModuleConfig>
    val storeInfo: StoreInfo
    val theme: ThemeConfig
    val infoConfig: InfoConfig
}
