/*
 * Serializable name, phone and email details for a customer, each defaulting to an empty string.
 */
package com.dorravex.android.network

import kotlinx.serialization.Serializable

@Serializable
data class BasicCustomerDetailsRequest(
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumber: String = "",
    val email: String = "",
)
