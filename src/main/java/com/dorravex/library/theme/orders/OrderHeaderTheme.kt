/*
 * Serializable label styles for an order header's status and delivery address, both null by
 * default.
 */
package com.dorravex.library.theme.orders

import com.dorravex.library.theme.LabelTheme

@kotlinx.serialization.Serializable
data class OrderHeaderTheme(
    val orderStatus: LabelTheme? = null,
    val deliveryAddress: LabelTheme? = null
)
