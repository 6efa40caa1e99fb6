/*
 * Serializable request body carrying an optional business registration, null by default.
 */
package com.dorravex.android.network

import com.dorravex.model.BusinessRegistration
import kotlinx.serialization.Serializable

@Serializable
data class BusinessRegistrationRequest(
    val businessRegistration: BusinessRegistration? = null,
)
