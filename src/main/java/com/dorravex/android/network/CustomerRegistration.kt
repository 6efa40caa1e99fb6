/*
 * Serializable customer sign-up payload; every field has a default, so an empty instance can be
 * built.
 */
package com.dorravex.android.network

import com.dorravex.model.Address
import com.dorravex.model.BusinessRegistration
import kotlinx.serialization.Serializable

/**
 * Billing and shipping addresses default to separate Address() instances.
 */
@Serializable
data class CustomerRegistration(
    val emailAddress: String = "",
    val password: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumber: String = "",
    val billingAddress: Address = Address(),
    val shippingAddress: Address = Address(),
    val businessRegistration: BusinessRegistration? = null,
)
