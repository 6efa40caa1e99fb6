package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * How a category row on the discover screen is drawn: the fill behind it (white unless set), its
 * title colour (black unless set) and its corner radius (square when absent).
 */
@Serializable
data class CategoryRowStyleConfig(
    val backgroundColor: ColorConfig = ColorConfig("#FFFFFF"),
    val textColor: ColorConfig = ColorConfig("#000000"),
    val cornerRadius: Double? = null
)
