package com.dorravex.model

import java.math.BigDecimal
import kotlinx.serialization.Serializable
import serializers.BigDecimalSerializer

/**
 * The backend's priced view of a basket for an address: its shipping rates and the totals.
 */
@Serializable
data class CheckoutSummary(
    val shippingRates: List<ShippingRate> = emptyList(),
    @Serializable(with = BigDecimalSerializer::class)
    val subtotal: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val tax: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val total: BigDecimal = BigDecimal.ZERO,
)
