/*
 * Serves as the doOnNext side effect that InfoConfigService attaches to config fetches, with the
 * job fixed by the kind given at construction. Every kind casts the emitted value to InfoConfig,
 * so any other type throws ClassCastException. The file write uses the name that ConfigFileCache
 * reads, so later isCached and readCachedConfig calls see the newest config.
 */
package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import io.reactivex.functions.Consumer
import com.lazyoaf.android.R
import com.dorravex.android.application.ScheduledPushNotificationBroadcastReceiver
import com.dorravex.model.config.InfoConfig
import app.json.JsonSettings
import kotlinx.serialization.encodeToString
import timber.log.Timber
// Kind 0 keeps the config in memory, 1 schedules the first-start pushes, any other kind writes it to the cache file.
class ConfigConsumer(val service: InfoConfigService, val kind: Int) : Consumer<Any> {
    override fun accept(param: Any) {
        when (kind) {
            0 -> {
                val infoConfig = param as InfoConfig
                Timber.d("Saving config to memory for store " + infoConfig.storeKey)
                with(service.vennConfig) {
                    Timber.d("Saving info config to memory")
                    this.infoConfig = infoConfig
                }
            }
            1 -> {
                val infoConfig = param as InfoConfig
                val firstStartupService = service.firstStartupServiceLazy.get()
                with(firstStartupService) {
                    this.infoConfig = infoConfig

                    // Only pushes with condition "newUser" are scheduled, and a null list
                    // schedules none; the index counts within this filtered list, so request codes
                    // run 300, 301 and so on, which keeps each PendingIntent distinct so
                    // FLAG_CANCEL_CURRENT does not replace an earlier one.
                    val nexters = infoConfig.automaticPushNotifications
                        ?.filter { it.pushDeliveryCondition == "newUser" }
                        ?.mapIndexed { index, it ->
                            Pair(it.pushDeliveryDelay, PendingIntent.getBroadcast(
                                context,
                                index + 300,
                                ScheduledPushNotificationBroadcastReceiver.createIntent(
                                    context,
                                    context.getString(R.string.app_name),
                                    it.pushContent,
                                    appNameProvider.getAppName(),
                                    987234,
                                    null,
                                    null
                                ),
                                PendingIntent.FLAG_CANCEL_CURRENT
                            ))
                        } ?: emptyList()
                    
                    // pushDeliveryDelay is taken as seconds: a delay of 3600 sets the alarm
                    // 3,600,000 ms from now.
                    nexters.forEach { (delay, intent) ->
                        val pushAtMillis = System.currentTimeMillis() + delay * 1000
                        alarmManager.set(AlarmManager.RTC_WAKEUP, pushAtMillis, intent)
                    }
                }
            }
            else -> {
                val infoConfig = param as InfoConfig
                Timber.d("Updating cached info config")
                val configJson = JsonSettings.encodeToString(infoConfig)
                // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file; UTF-8 matches
                // what readCachedConfig decodes.
                service.configFileCache.context.openFileOutput(service.configFileCache.fileName, 0).use { fileOutputStream ->
                    fileOutputStream.write(configJson.toByteArray(Charsets.UTF_8))
                }
            }
        }
    }
}
