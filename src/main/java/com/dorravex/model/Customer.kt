/*
 * Serializable customer record in which every property has a default, so kotlinx decoding accepts
 * input that omits any field.
 */
package com.dorravex.model

import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val id: String = "",
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val addresses: List<Address> = emptyList(),
    val shippingAddress: Address? = null,
    val billingAddress: Address? = null,
    val tags: List<String> = emptyList(),
    val businessRegistration: BusinessRegistration? = null,
    val phoneNumber: String? = "",
    val isManuallyApproved: Boolean = false,
    val credit: CustomerCredit? = null
) {
    /**
     * Joins the two names with one space and does no trimming, so an empty firstName with lastName
     * "Lee" gives " Lee".
     */
    fun getFullName(): String = "$firstName $lastName"
}
