/*
 * Serializable payment choice, which kotlinx encodes by each constant's exact name.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
enum class IntendedPaymentType {
    payWithCredit,
    payWithCheckout
}
