/*
 * Serializable push settings; omitted fields decode as empty strings and zero delay.
 */
package com.dorravex.model.config

import kotlinx.serialization.Serializable

@Serializable
data class AutomaticPushNotification(
    val pushContent: String = "",
    val pushDeliveryCondition: String = "",
    val pushDeliveryDelay: Int = 0
)
