/*
 * Serializable amount and currency code; both are nullable and default to null, so either may be
 * missing.
 */
package com.dorravex.library.product

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val amount: Double? = null,
    val currencyCode: String? = null
)
