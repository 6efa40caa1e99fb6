/*
 * Schedules and cancels local reminder notifications for an abandoned basket, using AlarmManager
 * wake-up alarms that broadcast to ScheduledPushNotificationBroadcastReceiver. schedule returns
 * early while the stored final fire time is still in the future. Otherwise it calls cancel, sets
 * one alarm for the single configured message, and sets one alarm per "abandonedBasket" entry of
 * the automatic notification list. Cancelling works by rebuilding PendingIntents with the same
 * request codes and intents, so both methods depend on the builders producing identical codes each
 * time.
 */
package app.checkout

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import com.lazyoaf.android.R
import com.dorravex.android.application.ScheduledPushNotificationBroadcastReceiver
import com.dorravex.model.config.AutomaticPushNotification
import app.core.AppNameProvider
import app.config.StoreConfig
import app.config.VennSharedPreferences
import timber.log.Timber
import app.services.AbandonedBasketNotifier

class AbandonedBasketNotificationScheduler(private val context: Context, private val appConstants: AppNameProvider, private val vennConfig: StoreConfig, private val vennSharedPreferences: VennSharedPreferences) : AbandonedBasketNotifier {
  /**
   * Fetched once per instance and shared by schedule and cancel.
   */
  private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

  override fun schedule() {
    val finalAbandonedBasketNotificationScheduledAt = vennSharedPreferences.finalAbandonedBasketNotificationScheduledAt
    // Only the V2 branch writes this value, so with just the V1 message configured it is null here
    // and every call cancels and resets the V1 alarm.
    if (finalAbandonedBasketNotificationScheduledAt != null && finalAbandonedBasketNotificationScheduledAt > System.currentTimeMillis()) {
      // Already scheduled at a future date, don't try to schedule again
      return
    }

    // Clean up anything scheduled before
    cancel()

    // Schedule V1
    if (vennConfig.infoConfig.abandonedBasketMessage != null) {
      // The config must give a delay whenever it gives a message, since the !! throws otherwise.
      val delayTimeSeconds = vennConfig.infoConfig.abandonedBasketDelaySeconds!!
      Timber.d("Starting abandoned cart push notification timer")

      val pendingIntent: PendingIntent = buildPendingIntent()
      // For example, a delay of 3600 seconds fires 3,600,000 ms after now, waking the device at
      // that wall-clock time.
      alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (delayTimeSeconds * 1000), pendingIntent)
    }

    // Schedule V2
    vennConfig.infoConfig.automaticPushNotifications?.let { automaticPushNotifications ->
      var lastScheduledTime = 0L
      // Each pair holds an entry's delay in seconds and its PendingIntent, in the filtered config
      // order.
      for ((delaySeconds, pendingIntent) in buildV2PendingIntents()) {
        val timeMillis = System.currentTimeMillis() + (delaySeconds * 1000)
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent)
        // Keeps the latest fire time: delays of 3600 and 86400 store now plus 86,400,000 ms. With
        // no matching entries it stays 0, which lies in the past, so the next schedule call does
        // not skip.
        if (timeMillis > lastScheduledTime) {
          lastScheduledTime = timeMillis
        }
      }
      vennSharedPreferences.finalAbandonedBasketNotificationScheduledAt = lastScheduledTime
    }
  }

  override fun cancel() {
    // Cleared first so that the next schedule call is not skipped by the future-time check.
    vennSharedPreferences.finalAbandonedBasketNotificationScheduledAt = null

    // Cancel V1
    if (vennConfig.infoConfig.abandonedBasketMessage != null) {
      Timber.d("Cancelling abandoned cart push notification")
      val pendingIntent: PendingIntent = buildPendingIntent()
      // Matches the alarm set in schedule because the rebuilt PendingIntent has the same request
      // code, 100, and an equal intent.
      alarmManager.cancel(pendingIntent)
    }

    // Cancel V2 pending notifications
    vennConfig.infoConfig.automaticPushNotifications?.let { automaticPushNotifications ->
      Timber.d("Cancelling all v2 abandoned cart push notifications")
      for ((_, pendingIntent) in buildV2PendingIntents()) {
        alarmManager.cancel(pendingIntent)
      }
    }
  }

  private fun buildPendingIntent(): PendingIntent {
    val title = context.getString(R.string.app_name)
    val message = vennConfig.infoConfig.abandonedBasketMessage ?: ""
    val intent = ScheduledPushNotificationBroadcastReceiver.createIntent(
      context,
      title,
      message,
      appConstants.getAppName(),
      987234,
      "deeplink://basket",
      "opened_abandoned_basket_push_notification"
    )
    // FLAG_CANCEL_CURRENT replaces any existing PendingIntent with code 100, so at most one V1
    // alarm intent exists.
    return PendingIntent.getBroadcast(
      context,
      100,
      intent,
      PendingIntent.FLAG_CANCEL_CURRENT
    )
  }

  private fun buildV2PendingIntents(): List<Pair<Int, PendingIntent>> {
    return vennConfig.infoConfig.automaticPushNotifications
      ?.filter { it.pushDeliveryCondition == "abandonedBasket" }
      ?.mapIndexed { idx, notification ->
        val title = context.getString(R.string.app_name)
        val message = notification.pushContent
        val intent = ScheduledPushNotificationBroadcastReceiver.createIntent(
          context,
          title,
          message,
          appConstants.getAppName(),
          987234,
          "deeplink://basket",
          "opened_abandoned_basket_push_notification"
        )
        // Request codes follow the index after filtering, so the third matching entry gets 202.
        // Reordering the config between schedule and cancel changes which alarm a code cancels.
        val pendingIntent = PendingIntent.getBroadcast(
          context,
          200 + idx,
          intent,
          PendingIntent.FLAG_CANCEL_CURRENT
        )
        // The first element is the delay in seconds, which schedule multiplies by 1000.
        Pair(notification.pushDeliveryDelay, pendingIntent)
      }
      ?: emptyList()
  }
}
