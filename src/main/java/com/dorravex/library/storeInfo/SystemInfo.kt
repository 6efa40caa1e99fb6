package com.dorravex.library.storeInfo

import kotlinx.serialization.Serializable

/**
 * The lowest app version the store still serves, and what the lockout screen shows below it.
 */
@Serializable
data class SystemInfo(
    @JvmField val minimumVersion: Int = 0,
    @JvmField val lockoutMessage: String? = null,
    @JvmField val lockoutButtonText: String? = null,
    @JvmField val lockoutButtonLink: String? = null,
)
