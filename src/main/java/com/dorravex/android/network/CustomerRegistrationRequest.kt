/*
 * Serializable request body nesting one CustomerRegistration, which defaults to an empty one.
 */
package com.dorravex.android.network

import kotlinx.serialization.Serializable

@Serializable
data class CustomerRegistrationRequest(
    val registration: CustomerRegistration = CustomerRegistration(),
)
