package com.dorravex.model.config

import com.dorravex.library.storeInfo.LinkConfig
import kotlinx.serialization.Serializable

/**
 * The toolbar button that switches to another home page: its image and the link it opens.
 */
@Serializable
data class HomepageSwitcherTheme(
    val imageUrl: String? = null,
    @JvmField val link: LinkConfig? = null
)
