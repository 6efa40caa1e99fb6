/*
 * Logs a Firebase SCREEN_VIEW event whose parameters are the given screen name and the simple name
 * of the screen's class.
 */
package app.ui.util

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports screen views to Firebase; screens also log their own events through firebaseAnalytics.
 */
class ScreenViewTracker(val firebaseAnalytics: FirebaseAnalytics) {

    fun trackScreenView(screenName: String, screenClass: Class<*>) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to screenClass.simpleName,
            )
        )
    }
}
