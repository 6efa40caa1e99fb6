/*
 * Serializable theme with an optional background colour, header and list style; any key missing
 * from the input decodes to null.
 */
package com.dorravex.model.config.theme.brands

import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListTheme
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteBrandsTheme(
    val backgroundColor: String? = null,
    val header: LabelTheme? = null,
    val list: ListTheme? = null
)
