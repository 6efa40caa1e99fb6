/*
 * Serializable shipping option with a price and a checkout subtotal and total, each defaulting to
 * zero.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable
import java.math.BigDecimal
import serializers.BigDecimalSerializer

/**
 * BigDecimal has no built-in kotlinx serializer, so each amount names BigDecimalSerializer
 * explicitly.
 */
@Serializable
data class ShippingRate(
    val id: String = "",
    val title: String = "",
    @Serializable(with = BigDecimalSerializer::class)
    val price: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val checkoutSubtotal: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val checkoutTotal: BigDecimal = BigDecimal.ZERO
)
