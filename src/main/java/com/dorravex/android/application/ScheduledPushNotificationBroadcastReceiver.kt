/*
 * Shows a notification described entirely by intent extras, so the intent can be built now and
 * broadcast later. createIntent writes six extras under the same keys onReceive reads, so the keys
 * in the two places must change together. The receiver passes the values straight to PushNotifier.
 */
package com.dorravex.android.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.PushNotifier
import timber.log.Timber
class ScheduledPushNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("Starting ScheduledPushNotificationBroadcastReceiver...")
        val notificationTitle = intent.getStringExtra("NOTIFICATION_TITLE_EXTRA")
        val notificationBody = intent.getStringExtra("NOTIFICATION_MESSAGE_EXTRA")
        val notificationChannelId = intent.getStringExtra("NOTIFICATION_CHANNEL_ID_EXTRA")
        // A missing id falls back to -1, which is still passed on as the notification id.
        val notificationId = intent.getIntExtra("NOTIFICATION_ID_EXTRA", -1)
        val notificationDeeplink = intent.getStringExtra("NOTIFICATION_DEEPLINK")
        val notificationOnOpenAnalyticsEvent = intent.getStringExtra("NOTIFICATION_ON_OPEN_ANALYTICS_EVENT")

        // Title, body and channel id are required, and nothing is shown if any is absent. The
        // deeplink and analytics event may be null.
        if (
            notificationTitle != null &&
            notificationBody != null &&
            notificationChannelId != null
        ) {
            PushNotifier.showNotification(
                context = context,
                channelId = notificationChannelId,
                title = notificationTitle,
                message = notificationBody,
                notificationId = notificationId,
                deeplink = notificationDeeplink,
                analyticsEvent = notificationOnOpenAnalyticsEvent
            )
        }
    }

    companion object {
        /**
         * Accepts a null title or channel id, but an intent built with either one null shows
         * nothing when received.
         */
        fun createIntent(
            context: Context,
            notificationTitle: String?,
            message: String,
            notificationChannelID: String?,
            notificationID: Int,
            deeplink: String?,
            analyticsEvent: String?
        ): Intent =
            Intent(context, ScheduledPushNotificationBroadcastReceiver::class.java).apply {
                // Each key here must match the string that onReceive reads.
                putExtra("NOTIFICATION_TITLE_EXTRA", notificationTitle)
                putExtra("NOTIFICATION_MESSAGE_EXTRA", message)
                putExtra("NOTIFICATION_CHANNEL_ID_EXTRA", notificationChannelID)
                putExtra("NOTIFICATION_ID_EXTRA", notificationID)
                putExtra("NOTIFICATION_DEEPLINK", deeplink)
                putExtra("NOTIFICATION_ON_OPEN_ANALYTICS_EVENT", analyticsEvent)
            }
    }
}
