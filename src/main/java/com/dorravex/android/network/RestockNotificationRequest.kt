/*
 * Serializable body linking an FCM token to a product variation for restock alerts.
 */
package com.dorravex.android.network

import kotlinx.serialization.Serializable

@Serializable
data class RestockNotificationRequest(
  val fcmToken: String = "",
  val productId: String = "",
  val variationId: String = ""
)
