/*
 * Serializable start screen theme whose nullable images list defaults to empty rather than null.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class StartScreenTheme(
    val images: List<StartScreenThemeImage>? = emptyList(),
)
