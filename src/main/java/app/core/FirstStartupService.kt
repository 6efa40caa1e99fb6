/*
 * Holds the context, app-name provider and alarm manager, plus a config that is null until
 * something assigns it.
 */
package app.core

import android.app.AlarmManager
import android.content.Context
import com.dorravex.model.config.InfoConfig

/**
 * What the first start needs to schedule the config's "newUser" push notifications: the config
 * just loaded, and the alarm service that fires them later.
 */
class FirstStartupService(
    val context: Context,
    val appNameProvider: AppNameProvider,
    val alarmManager: AlarmManager,
) {
    /**
     * Mutable and nullable, so readers must handle the unset case.
     */
    var infoConfig: InfoConfig? = null
}
