/*
 * Serializable credit limit and amount used, both BigDecimal values encoded through
 * BigDecimalSerializer and defaulting to zero when absent.
 */
package com.dorravex.model

import java.math.BigDecimal

import kotlinx.serialization.Serializable

import serializers.BigDecimalSerializer

@Serializable
data class CustomerCredit(
    @Serializable(with = BigDecimalSerializer::class)
    val creditLimit: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val creditUsed: BigDecimal = BigDecimal.ZERO
)
