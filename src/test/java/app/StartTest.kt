/*
 * Robolectric tests that start the app at the splash screen and follow it to the main screen or
 * the lockout, and that feed notifications in through the broadcast receiver and the messaging
 * service. A start launches SplashActivity through AppRun, reads the intent the splash started
 * next, and launches that activity with the same intent, so the extras the splash added arrive as
 * they would on a device. AppRun.backend is shared by every test and reset before each one.
 * Results that appear later are awaited with AppRun.runUntil.
 */
package app

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.config.VennSharedPreferences
import app.core.ConfigFileCache
import app.homepage.HomeFragment
import app.imagemodule.SpacerView
import app.ui.util.NavigationTarget
import com.dorravex.android.application.MessagingService
import com.dorravex.android.application.ScheduledPushNotificationBroadcastReceiver
import com.dorravex.android.ui.LockoutActivity
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.lazyoaf.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start: splash, config, main screen, lockout, notifications. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun backend() {
        // Runs before every test, so an edit or fail call one test makes on the shared backend is
        // reset before the next test starts.
        AppRun.backend.reset()
    }

    /**
     * Fails unless the splash starts MainActivity, which it does not do when the lockout is shown.
     * The default intent is a plain splash intent with no extras.
     */
    private fun startToMain(intent: Intent = Intent(AppRun.app, SplashActivity::class.java)): MainActivity {
        AppRun.launch(SplashActivity::class.java, intent)
        val next = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return AppRun.launch(MainActivity::class.java, next)
    }

    /**
     * A depth-first search that is true when the view or any descendant matches. It recurses only
     * into ViewGroups, so a SpacerView nested several layouts deep is still found.
     */
    private fun has(view: android.view.View, match: (android.view.View) -> Boolean): Boolean =
        match(view) || (view is android.view.ViewGroup && (0 until view.childCount).any { has(view.getChildAt(it), match) })

    /**
     * This is a getter, so each read asks the shadow manager again and sees every notification
     * posted so far, not a list taken earlier.
     */
    private val notifications
        get() = shadowOf(AppRun.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun startsThroughTheSplashToTheConfiguredTabsAndTheHomeModules() {
        val main = startToMain()
        val menu = main.binding.bottomNavigation.menu
        assertEquals(listOf("Home", "Shop", "Basket", "Wishlist", "Account"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // The config's home module (a spacer) is laid out inside the home fragment.
        AppRun.runUntil {
            // A fragment's view is null until it is created. The safe call and the == true
            // comparison keep the condition false, instead of throwing, until the home view
            // exists.
            main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().any { home -> home.view?.let { has(it) { v -> v is SpacerView } } == true }
        }
    }

    @Test
    fun theConfigIsCachedAndTheNextStartReadsTheCache() {
        startToMain()
        assertTrue(ConfigFileCache(AppRun.app).isCached())
        // With the info request failing, the second start can reach MainActivity only from the
        // cached config. The assertion inside startToMain is this test's real check.
        AppRun.backend.fail("info")
        startToMain()
    }

    @Test
    fun aMinimumVersionAboveTheBuildShowsTheLockoutWhoseButtonOpensItsLink() {
        // String.replace matches the exact text, spacing included. If info.json writes that object
        // any other way, the document is left unedited and the lockout assertion below fails.
        AppRun.backend.edit("info.json") {
            it.replace("\"systemInfo\": {\"minimumVersion\": 1}", "\"systemInfo\": {\"minimumVersion\": 99999, " +
                "\"lockoutMessage\": \"Please update\", \"lockoutButtonText\": \"Update\", \"lockoutButtonLink\": \"https://localhost/app\"}")
        }
        AppRun.launch(SplashActivity::class.java)
        val next = AppRun.nextStarted()
        assertEquals(LockoutActivity::class.java.name, next.component!!.className)
        val lockout = AppRun.launch(LockoutActivity::class.java, next)
        assertTrue(AppRun.texts(lockout.window.decorView).contains("Please update"))
        lockout.findViewById<android.view.View>(R.id.lockoutButton).findViewById<android.view.View>(R.id.button).performClick()
        val view = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://localhost/app", view.dataString)
    }

    @Test
    fun aNotificationTapOpensItsDeepLink() {
        AppRun.app.sendBroadcast(ScheduledPushNotificationBroadcastReceiver.createIntent(
            AppRun.app, "Journal", "Winter layering", "store", 7, "https://localhost/blogs/news/winter-layering-guide", null))
        AppRun.runUntil { notifications.isNotEmpty() }
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        AppRun.launch(SplashActivity::class.java, tap)
        val main = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("9001", main.getStringExtra("DEEP_LINK_EXTRA"))
        assertEquals(NavigationTarget.Blog, main.getSerializableExtra("DEEP_LINK_TYPE"))
    }

    @Test
    fun pushMessagesShowANotificationForEachKnownTypeAndStoreANewToken() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val manager = AppRun.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (type in listOf("RESTOCK_NOTIFICATION", "CAMPAIGN_NOTIFICATION", "ORDER_SHIPPED_NOTIFICATION", "SOMETHING_ELSE")) {
            // Notifications are cleared for every type, so the count below holds only that
            // message's notifications. The type doubles as the assertion's failure message, and an
            // unknown type must post none.
            manager.cancelAll()
            service.onMessageReceived(RemoteMessage.Builder("store").addData("pushType", type).build())
            assertEquals(type, if (type == "SOMETHING_ELSE") 0 else 1, notifications.size)
        }
        service.onNewToken("token-1")
        assertEquals("token-1", service.vennSharedPreferences.fcmToken)
    }

    @Test
    fun aScheduledNotificationShowsOnlyWithATitleAndAChannel() {
        val receiver = ScheduledPushNotificationBroadcastReceiver()
        // The first intent lacks a title and the second lacks a channel, so neither may post. Only
        // the third, which has both, does.
        receiver.onReceive(AppRun.app, ScheduledPushNotificationBroadcastReceiver.createIntent(AppRun.app, null, "Body", "store", 1, null, null))
        receiver.onReceive(AppRun.app, ScheduledPushNotificationBroadcastReceiver.createIntent(AppRun.app, "Title", "Body", null, 2, null, null))
        assertEquals(0, notifications.size)
        receiver.onReceive(AppRun.app, ScheduledPushNotificationBroadcastReceiver.createIntent(AppRun.app, "Title", "Body", "store", 3, null, null))
        assertEquals("Title", notifications.single().extras.getString("android.title"))
    }

    @Test
    fun theFirstStartSchedulesTheNewUserPushes() {
        startToMain()
        val alarms = shadowOf(AppRun.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(1, alarms.size)
        // 3,500,000 ms is about 58 minutes, so the single alarm must be set to fire more than that
        // long after the start.
        assertTrue(alarms.single().triggerAtTime > System.currentTimeMillis() + 3_500_000)
    }
}
