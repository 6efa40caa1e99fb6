package app.bookmarks

import app.config.VennSharedPreferences
import app.core.AnalyticsTracker
import app.venn.VennApiClient
import com.dorravex.android.network.RestockNotificationRequest
import com.dorravex.model.RestockNotificationRecord
import io.reactivex.Observable

/**
 * Subscribes to or unsubscribes from restock alerts, keyed by the device's FCM token.
 */
class RestockNotificationService(
    private val restockApi: VennApiClient,
    val sharedPreferences: VennSharedPreferences,
    val analytics: AnalyticsTracker
) {
  /**
   * Only checks the locally stored records; it never calls the API.
   */
  fun hasRestockNotification(productId: String, variantId: String): Boolean {
    return sharedPreferences.restockNotifications.orEmpty()
        .contains(RestockNotificationRecord(productId = productId, variationId = variantId))
  }

  fun setRestockNotification(
      productId: String,
      variationId: String,
      subscribe: Boolean
  ): Observable<Unit> {
    val fcmToken = sharedPreferences.fcmToken
    // An empty token means there is nothing to register against, so this fails with an error.
    if (fcmToken.isNullOrEmpty()) {
      return Observable.error(RuntimeException("Fcm token was empty - cant set restock"))
    }

    return (if (subscribe) {
      restockApi.service.addRestockNotification(RestockNotificationRequest(fcmToken, productId, variationId))
    } else {
      restockApi.service.removeRestockNotification(RestockNotificationRequest(fcmToken, productId, variationId))
    })
        .doOnNext(RestockNotificationAction(productId, variationId, subscribe, this))
  }
}
