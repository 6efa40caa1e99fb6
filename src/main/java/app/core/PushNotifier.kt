/*
 * Posts one notification whose tap opens SplashActivity, carrying the deeplink and analytics event
 * name as extras. The activity intent is wrapped in a PendingIntent and attached to a big-text
 * notification. That notification is set to auto-cancel and posted under the caller's id.
 */
package app.core

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lazyoaf.android.R
import timber.log.Timber
import com.dorravex.android.ui.SplashActivity

class PushNotifier {
    companion object {
        fun showNotification(
            context: Context,
            channelId: String,
            title: String,
            message: String,
            notificationId: Int,
            deeplink: String?,
            analyticsEvent: String?,
        ) {
            val intent =
                Intent(context, SplashActivity::class.java).apply {
                    // Null arguments are stored as null extras, so the receiving activity reads
                    // null for them.
                    putExtra("deeplink", deeplink)
                    putExtra("ANALYTICS_EVENT_EXTRA", analyticsEvent)
                    // If SplashActivity is already on top, that instance gets the intent. Any
                    // activities above an existing instance are cleared.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                }

            // Intent matching ignores extras and the request code is always 0. So each call
            // cancels the PendingIntent held by an earlier notification and replaces it.
            val flags = PendingIntent.FLAG_CANCEL_CURRENT
            val launchIntent = PendingIntent.getActivity(context, 0, intent, flags)
            val notification =
                NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(launchIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .build()

            // Auto-cancel removes the notification once it is tapped.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

            val notificationManager = NotificationManagerCompat.from(context)
            val tag: String? = null
            Timber.d("Showing push notification: $notificationId $channelId $title $message")

            // With a null tag, a later call with the same notificationId replaces this
            // notification.
            notificationManager.notify(tag, notificationId, notification)
        }
    }
}
