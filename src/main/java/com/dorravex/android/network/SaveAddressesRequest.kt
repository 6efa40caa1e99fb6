/*
 * Serializable body sending billing and shipping addresses, each defaulting to a
 * default-constructed Address.
 */
package com.dorravex.android.network

import com.dorravex.model.Address
import kotlinx.serialization.Serializable

@Serializable
data class SaveAddressesRequest(
    val billingAddress: Address = Address(),
    val shippingAddress: Address = Address()
)
