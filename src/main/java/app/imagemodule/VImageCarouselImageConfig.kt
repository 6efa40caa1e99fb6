package app.imagemodule

import com.dorravex.library.storeInfo.LinkConfig
import com.dorravex.model.config.ModuleConfig

/**
 * Model for the adapter item
 */
data class VImageCarouselImageConfig(
    val imageWidth: Int,
    val link: LinkConfig,
    val imageUrl: String,
    val moduleConfig: ModuleConfig
)
