/*
 * Receives Firebase Cloud Messaging callbacks. It stores each refreshed token in preferences and
 * turns data messages into local notifications chosen by their "pushType" value. Each notification
 * goes to the app-name channel that MainApplication creates.
 */
package com.dorravex.android.application

import com.google.firebase.messaging.RemoteMessage
import com.lazyoaf.android.R
import app.config.VennSharedPreferences
import app.core.AppNameProvider
import app.core.BaseMessagingService
import app.core.PushNotifier
import javax.inject.Inject
import timber.log.Timber
class MessagingService : BaseMessagingService() {

    @Inject
    lateinit var vennSharedPreferences: VennSharedPreferences

    @Inject
    lateinit var appConstants: AppNameProvider

    /**
     * Keeps the stored token current after the first one MainApplication saves, overwriting any
     * earlier value.
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed token")
        vennSharedPreferences.putFcmToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("MessagingService: onMessageReceived")
        super.onMessageReceived(remoteMessage)

        Timber.d("Message data: ${remoteMessage.data}")

        // Only these three pushType values show a notification. A missing key or any other value
        // shows nothing here, beyond whatever super.onMessageReceived does. All three types pass
        // the same notificationId, 987234.
        when (remoteMessage.data["pushType"]) {
            "RESTOCK_NOTIFICATION" -> {
                Timber.d("Showing restock notification")
                // The title falls back to the app name and the body to an empty string when the
                // message has no notification part.
                PushNotifier.showNotification(
                    context = this,
                    channelId = appConstants.getAppName(),
                    title = remoteMessage.notification?.title ?: getString(R.string.app_name),
                    message = remoteMessage.notification?.body ?: "",
                    notificationId = 987234,
                    deeplink = null,
                    analyticsEvent = "opened_restock_push_notification"
                )
            }
            "CAMPAIGN_NOTIFICATION" -> {
                Timber.d("Showing campaign notification")
                PushNotifier.showNotification(
                    context = this,
                    channelId = appConstants.getAppName(),
                    title = remoteMessage.notification?.title ?: getString(R.string.app_name),
                    message = remoteMessage.notification?.body ?: "",
                    notificationId = 987234,
                    deeplink = null,
                    analyticsEvent = "opened_campaign_push_notification"
                )
            }
            "ORDER_SHIPPED_NOTIFICATION" -> {
                Timber.d("Showing order shipped push notification")
                // The shipped notice ignores the payload text and uses the same string resource
                // for both title and message.
                PushNotifier.showNotification(
                    context = this,
                    channelId = appConstants.getAppName(),
                    title = getString(R.string.order_shipped),
                    message = getString(R.string.order_shipped),
                    notificationId = 987234,
                    deeplink = null,
                    analyticsEvent = "opened_order_shipped_push_notification"
                )
            }
        }
    }
}
