package app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.homepage.HomeFragment
import app.imagemodule.FourSixtyView
import app.imagemodule.PlaceholderView
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.lazyoaf.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen: its modules from the config, their links, the homepage switcher and the toolbar. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun backend() {
        AppRun.backend.reset()
    }

    /** Serves a config whose home shows the given modules (a JSON array's items). */
    private fun homeModules(modules: String) {
        AppRun.backend.edit("info.json") { it.replace(array(it, "\"homepageModules\": "), "[$modules]") }
    }

    /** The JSON array that follows [key] in [json], as written. */
    private fun array(json: String, key: String): String {
        val start = json.indexOf(key) + key.length
        var depth = 0
        for (i in start until json.length) {
            when (json[i]) {
                '[' -> depth++
                ']' -> if (--depth == 0) return json.substring(start, i + 1)
            }
        }
        error("no array after $key")
    }

    /** Starts the app through the splash to the main screen, and waits for its home fragment's modules. */
    private fun startHome(): Pair<MainActivity, HomeFragment> {
        AppRun.launch(SplashActivity::class.java)
        val main = AppRun.launch(MainActivity::class.java, AppRun.nextStarted())
        var home: HomeFragment? = null
        AppRun.runUntil {
            home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            home?.view?.findViewById<ViewGroup>(R.id.listContainer)?.childCount?.let { it > 0 } == true
        }
        return main to home!!
    }

    private fun modules(home: HomeFragment): List<View> =
        home.requireView().findViewById<ViewGroup>(R.id.listContainer).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun anUnknownModuleTypeShowsThePlaceholderWithItsTitle() {
        homeModules("""{"type": "vtextbox", "title": "Lower-case type"}, {"type": "VSomethingNew", "title": "New module"}""")
        val (_, home) = startHome()
        val shown = modules(home)
        assertEquals(listOf(PlaceholderView::class.java, PlaceholderView::class.java), shown.map { it.javaClass })
        assertEquals(listOf("Lower-case type", "New module"), shown.map { AppRun.texts(it).single() })
    }

    @Test
    fun theFourSixtyModuleShowsThePostsOfItsAccountAndViewAllOpensTheFeed() {
        homeModules("""{"type": "VFourSixty", "attributes": {"accountId": "demo.clothing", "accessToken": "feed",
            "feedUrl": "demo.clothing", "feedHandle": "shoppable"}}""")
        val (main, home) = startHome()
        val view = modules(home).single() as FourSixtyView
        AppRun.runUntil { view.getFourSixtyAdapter().itemCount > 0 }
        assertEquals(listOf("ig-1", "ig-2", "ig-3"), view.getFourSixtyAdapter().posts.map { it.id })
        view.findViewById<View>(R.id.viewAllButton).performClick()
        val feed = AppRun.nextStarted()
        assertEquals("com.dorravex.android.ui.instagrampost.InstagramFeedActivity", feed.component!!.className)
        assertEquals("demo.clothing", feed.getStringExtra("USERNAME_EXTRA"))
        assertEquals("shoppable", feed.getStringExtra("TYPE_EXTRA"))
    }
}
