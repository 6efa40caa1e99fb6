/*
 * Serializable request body carrying a new customer's first and last names.
 */
package com.dorravex.android.network

import kotlinx.serialization.Serializable

@Serializable
data class NewCustomerRequest(
    val firstName: String = "",
    val lastName: String = ""
)
