/*
 * Robolectric tests that drive the home screen end to end, from a served config to the views and
 * intents it produces. Each test resets the stub backend and may rewrite the served info.json
 * text. It then starts the app through the splash and main activities with startHome and inspects
 * the home fragment's module container. homeModules and array splice module JSON into the config
 * text, and modules and all walk the resulting view tree. Link tests call the config provider's
 * openLink directly, then read the next started intent from the shadow application. Config edits
 * always come before startHome, so the app reads them at launch.
 */
package app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.config.BasketState
import app.homepage.HomeFragment
import app.imagemodule.FourSixtyView
import app.imagemodule.PlaceholderView
import app.storage.SharedPreferencesAppDataStore
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.library.storeInfo.LinkConfig
import com.lazyoaf.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import app.checkout2.WebViewFragment
import com.dorravex.android.ui.webview.WebViewActivity
import java.time.Duration

/** The home screen: its modules from the config, their links, the homepage switcher and the toolbar. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun backend() {
        // Runs before every test, so each test starts from the stock served files whatever an
        // earlier test edited.
        AppRun.backend.reset()
    }

    /** Serves a config whose home shows the given modules (a JSON array's items). */
    private fun homeModules(modules: String) {
        // array returns the home modules array exactly as written, brackets included, and
        // String.replace swaps every occurrence of that text for the new items wrapped in one pair
        // of brackets. For example, a stock value of [{...},{...}] becomes [ + modules + ]. The
        // module strings passed in are therefore bare comma-separated objects, not an array.
        AppRun.backend.edit("info.json") { it.replace(array(it, "\"homepageModules\": "), "[$modules]") }
    }

    /** The JSON array that follows [key] in [json], as written. */
    private fun array(json: String, key: String): String {
        // The key must occur in the text, and it ends with the space before the bracket, so start
        // lands on the array's opening bracket.
        val start = json.indexOf(key) + key.length
        // Counts bracket nesting so that nested arrays are kept whole. For [[a],[b]] the depth
        // runs 1, 2, 1, 2, 1, 0, and the substring is taken only when it returns to 0 at the last
        // character.
        var depth = 0
        for (i in start until json.length) {
            when (json[i]) {
                '[' -> depth++
                ']' -> if (--depth == 0) return json.substring(start, i + 1)
            }
        }
        // Reached only when the brackets after the key never balance back to zero.
        error("no array after $key")
    }

    /** Starts the app through the splash to the main screen, and waits for its home fragment's modules. */
    private fun startHome(): Pair<MainActivity, HomeFragment> {
        // The splash's own start intent is taken from AppRun.nextStarted and used to launch the
        // main activity, as the real app flow would.
        AppRun.launch(SplashActivity::class.java)
        val main = AppRun.launch(MainActivity::class.java, AppRun.nextStarted())
        var home: HomeFragment? = null
        // Waits both for the HomeFragment to be attached and for its list to hold at least one
        // module view. A config with no home modules would therefore never satisfy this wait.
        AppRun.runUntil {
            home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            home?.view?.findViewById<ViewGroup>(R.id.listContainer)?.childCount?.let { it > 0 } == true
        }
        // The wait only ends once home was found, so the non-null assertion holds here.
        return main to home!!
    }

    /**
     * Children of the module container in order, one per configured module in the tests below, so
     * list indices follow config order.
     */
    private fun modules(home: HomeFragment): List<View> =
        home.requireView().findViewById<ViewGroup>(R.id.listContainer).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun anUnknownModuleTypeShowsThePlaceholderWithItsTitle() {
        // Type matching is case-sensitive: the lower-case type is treated as unknown, just like a
        // type the app has never seen.
        homeModules("""{"type": "vtextbox", "title": "Lower-case type"}, {"type": "VSomethingNew", "title": "New module"}""")
        val (_, home) = startHome()
        val shown = modules(home)
        assertEquals(listOf(PlaceholderView::class.java, PlaceholderView::class.java), shown.map { it.javaClass })
        // Each placeholder shows exactly one text, the module's title.
        assertEquals(listOf("Lower-case type", "New module"), shown.map { AppRun.texts(it).single() })
    }

    @Test
    fun theFourSixtyModuleShowsThePostsOfItsAccountAndViewAllOpensTheFeed() {
        // The account, feed and handle attributes are what the feed screen's extras are checked
        // against below.
        homeModules("""{"type": "VFourSixty", "attributes": {"accountId": "demo.clothing", "accessToken": "feed",
            "feedUrl": "demo.clothing", "feedHandle": "shoppable"}}""")
        val (main, home) = startHome()
        val view = modules(home).single() as FourSixtyView
        // Posts arrive asynchronously, so the test waits until the adapter holds any before
        // reading them.
        AppRun.runUntil { view.getFourSixtyAdapter().itemCount > 0 }
        // The stub feed serves ten posts with ids ig-101 to ig-110, and the adapter keeps them in
        // that order.
        assertEquals((101..110).map { "ig-$it" }, view.getFourSixtyAdapter().posts.map { it.id })
        // View all starts the feed activity rather than a fragment, so the result is read as a
        // started intent.
        view.findViewById<View>(R.id.viewAllButton).performClick()
        val feed = AppRun.nextStarted()
        assertEquals("com.dorravex.android.ui.instagrampost.InstagramFeedActivity", feed.component!!.className)
        assertEquals("demo.clothing", feed.getStringExtra("USERNAME_EXTRA"))
        assertEquals("shoppable", feed.getStringExtra("TYPE_EXTRA"))
    }

    /** Every view in the tree under [view], depth first. */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun aHomeWithOneOfEachModuleTypeShowsEachWithItsConfiguredContent() {
        // One module of each supported type, in an order the index-based checks below rely on.
        // Inserting or moving an entry shifts shown[6], shown[7], shown[8], shown[11] and
        // shown[18].
        homeModules("""
            {"type": "VTextBox", "attributes": {"text": "New in this week", "link": {"type": "category", "payload": "women-dresses"}}},
            {"type": "VImageWithPadding", "attributes": {"imageUrl": "https://cdn.example.com/home/edit.jpg", "padding": 8}},
            {"type": "VVideoPlayer", "aspectRatio": 1.5, "attributes": {"videoUrl": "https://cdn.example.com/home/film.mp4"}},
            {"type": "VFullWidthBanner", "height": 40, "attributes": {"text": "Free delivery over 50"}},
            {"type": "VSpacer", "height": 24},
            {"type": "VSlidingButtonBar", "attributes": {"buttonLabels": ["Dresses", "Knitwear"]}},
            {"type": "VImageCarousel", "attributes": {"displayMode": "paging", "autoScroll": true,
                "imageUrls": ["https://cdn.example.com/a.jpg", "https://cdn.example.com/b.jpg"]}},
            {"type": "VImageCarousel", "attributes": {"displayMode": "list", "imageUrls": ["https://cdn.example.com/c.jpg"]}},
            {"type": "VCustomImageGrid", "attributes": {"imageUrls": ["https://cdn.example.com/1.jpg", "https://cdn.example.com/2.jpg", "https://cdn.example.com/3.jpg"]}},
            {"type": "VCategoryGrid", "attributes": {"displayMode": "grid", "gridCategoryIds": ["women-dresses", "men-shirts"]}},
            {"type": "VCategoriesCarousel", "height": 140, "attributes": {"categoryIds": ["women-dresses"]}},
            {"type": "VExpandingLinkList", "attributes": {"links": [{"type": "url", "title": "Returns", "payload": "https://shop.example.com/pages/returns"}]}},
            {"type": "VFourSixty", "attributes": {"accountId": "demo.clothing"}},
            {"type": "VProductGrid", "attributes": {"categoryId": "new-in", "productCount": 4}},
            {"type": "VBookmarksRow", "height": 200},
            {"type": "VCategoryRow", "attributes": {"categoryId": "women"}},
            {"type": "VProductRecommendations", "attributes": {"title": "You may like"}},
            {"type": "VHorizontalStackButton", "attributes": {"buttonLabels": ["Women", "Men"]}},
            {"type": "VStackImage", "attributes": {"imageUrls": ["https://cdn.example.com/s1.jpg", "https://cdn.example.com/s2.jpg"]}}
        """)
        val (_, home) = startHome()
        val shown = modules(home)
        // Expected view classes in config order; both carousel display modes map to the same
        // class.
        assertEquals(listOf("VTextBox", "ImageWithPaddingView", "VideoPlayerView", "FullWidthBannerView", "SpacerView",
            "SlidingButtonBarView", "ImageCarouselView2", "ImageCarouselView2", "ImageGridView",
            "CategoryGridView", "CategoriesCarouselView", "ExpandingLinkListView", "FourSixtyView", "ProductGridView",
            "BookmarksRowView", "VCategoryRow", "VProductRecommendations", "HorizontalButtonStackView", "VStackImageView"),
            shown.map { it.javaClass.simpleName })
        // Texts of the whole home view, so each expected label may come from any module.
        val texts = AppRun.texts(home.requireView())
        for (text in listOf("New in this week", "Free delivery over 50", "Dresses", "Knitwear", "Show", "Women", "Men")) {
            assertTrue("$text in $texts", texts.contains(text))
        }
        // shown[6] is the paging carousel, whose single ViewPager holds both configured images.
        assertEquals(2, all(shown[6]).filterIsInstance<ViewPager>().single().adapter!!.count)
        // shown[7] is the list carousel. It contains more than one RecyclerView, so only the
        // visible one is counted, and it holds the one configured image.
        assertEquals(1, all(shown[7]).filterIsInstance<RecyclerView>().single { it.isShown }.adapter!!.itemCount)
        // shown[8] is the custom grid: one ImageView per configured image, three here.
        assertEquals(3, all(shown[8]).filterIsInstance<ImageView>().size)
        // shown[18] is the stack image module, with one ImageView for each of its two images.
        assertEquals(2, all(shown[18]).filterIsInstance<ImageView>().size)
        // The link list opens on a tap of its header.
        assertFalse(AppRun.texts(shown[11]).contains("Returns"))
        // The header inside the link list module is the view whose tap expands it.
        shown[11].findViewById<View>(R.id.constraintLayout).performClick()
        assertTrue(AppRun.texts(shown[11]).contains("Returns"))
    }

    @Test
    fun aNamedRecommendationsModuleTakesItsListHeightFromItsHeight() {
        // A name and a height on the module switch the list height to the configured value.
        homeModules("""{"type": "VProductRecommendations", "name": "Picked for you", "height": 150, "attributes": {"title": "You may like"}}""")
        val (_, home) = startHome()
        val module = modules(home).single()
        // The height is taken as dp and converted with the app's own density helper, so the check
        // holds at any test screen density.
        assertEquals(app.startscreen.DensityUtils.dpToPxInt(150), module.findViewById<RecyclerView>(R.id.recyclerView).layoutParams.height)
    }

    @Test
    fun aCategoryRowShowsItsCategorysProducts() {
        // The row is configured by category handle rather than id.
        homeModules("""{"type": "VCategoryRow", "attributes": {"categoryHandle": "men-jackets"}}""")
        val (_, home) = startHome()
        val row = modules(home).single()
        // The six products the stub backend serves for this category.
        val jackets = listOf("Bomber Jacket", "Chore Jacket", "Harrington Jacket", "Puffer Jacket", "Trucker Jacket", "Parka Jacket")
        // Waits until all six products have reached the adapter before checking the title and
        // texts.
        AppRun.runUntil { row.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == jackets.size }
        // The row's title is the category's name from the backend, not a configured title.
        assertEquals("Jackets", row.findViewById<android.widget.TextView>(R.id.titleTextView).text.toString())
        // Only the first two products are required among the row's texts.
        assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).containsAll(jackets.take(2)))
    }

    /**
     * Opens a link as a home module would, with an empty basket state, bypassing any view.
     */
    private fun open(home: HomeFragment, type: String, payload: String? = null, title: String? = null, fallback: String? = null) {
        // Links that need a basket state get it from here, so basket-dependent branches see no
        // items.
        home.appConfigProvider.openLink(LinkConfig(type = type, title = title, payload = payload, fallbackWebUrl = fallback), BasketState.EmptyBasket)
        // Per the comment in the store key test, this runs a frame, so work posted by openLink
        // takes effect before started() is read.
        AppRun.runUntil { true }
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call consumes one
     * start; it is null when nothing was started.
     */
    private fun started(): Intent? = shadowOf(AppRun.app).nextStartedActivity

    @Test
    fun aModuleTapOpensItsLinkThroughTheGateway() {
        // Two clickable modules: one links to a category, the other to an in-app web page with a
        // title.
        homeModules("""{"type": "VTextBox", "attributes": {"text": "Dresses", "link": {"type": "category", "payload": "women-dresses"}}},
            {"type": "VFullWidthBanner", "attributes": {"text": "Delivery", "link": {"type": "nativeWebPage", "title": "Delivery", "payload": "https://shop.example.com/pages/delivery"}}}""")
        val (_, home) = startHome()
        // Picks the first clickable view whose only text is the label, so the tap lands on the
        // text box module itself.
        all(home.requireView()).first { it.isClickable && AppRun.texts(it) == listOf("Dresses") }.performClick()
        val category = AppRun.nextStarted()
        assertEquals("com.dorravex.android.ui.category.CategoryActivity", category.component!!.className)
        // The category link's payload is passed on unchanged as the category id extra.
        assertEquals("women-dresses", category.getStringExtra("CATEGORY_ID_EXTRA"))
        home.requireView().findViewById<View>(R.id.bannerView).performClick()
        val page = AppRun.nextStarted()
        assertEquals("com.dorravex.android.ui.webview.WebViewActivity", page.component!!.className)
        assertEquals("https://shop.example.com/pages/delivery", page.getStringExtra("WEB_URL"))
        // The nativeWebPage link's title overrides the page title, and formatting rules are
        // switched on for the page.
        assertEquals("Delivery", page.getStringExtra("TITLE_OVERRIDE_EXTRA"))
        assertTrue(page.getBooleanExtra("RUN_FORMATTING_RULES_EXTRA", false))
    }

    @Test
    fun linksToOtherScreensAndAppsStartThem() {
        // Adds an account id next to the store key. String.replace silently changes nothing if
        // that exact text is absent from the served file.
        AppRun.backend.edit("info.json") { it.replace("\"storeKey\": \"demo-clothing\",", "\"storeKey\": \"demo-clothing\", \"instagramId\": \"demo.clothing\",") }
        val (_, home) = startHome()
        // Each entry holds a link type, its payload and the screen class it must start.
        val expected = listOf(
            Triple("basket", null, "com.dorravex.android.ui.basket.BasketActivity"),
            Triple("account", null, "com.dorravex.android.ui.account.AccountActivity"),
            Triple("shoppableInstagramFeed", "9001", "com.dorravex.android.ui.instagrampost.InstagramFeedActivity"),
        )
        for ((type, payload, screen) in expected) {
            open(home, type, payload)
            // The link type is the assertion message, so a failure names the link that went wrong.
            assertEquals(type, screen, started()?.component?.className)
        }
        // A link to a file opens as a plain view intent, without the Custom Tabs session extra.
        open(home, "url", "https://shop.example.com/size-guide.pdf")
        started()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://shop.example.com/size-guide.pdf", it.dataString); assertFalse(it.hasExtra("android.support.customtabs.extra.SESSION")) }
        open(home, "url", "https://shop.example.com/pages/about")
        // A web page link gets the Custom Tabs session extra, so it opens in a custom tab.
        started()!!.let { assertEquals("https://shop.example.com/pages/about", it.dataString); assertTrue(it.hasExtra("android.support.customtabs.extra.SESSION")) }
        open(home, "deeplink", "tel:+441234567890")
        // A tel deeplink becomes a dial intent, and the number is not called.
        started()!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+441234567890", it.dataString) }
        open(home, "deeplink", "mailto:help@example.com")
        // A mailto deeplink becomes a send-to intent.
        assertEquals(Intent.ACTION_SENDTO, started()!!.action)
        open(home, "deeplink", "otherapp://open/offer")
        // Any other scheme is handed to the system as a view intent.
        started()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("otherapp://open/offer", it.dataString) }
        open(home, "deeplink", "no-scheme-link")
        // A deeplink with no scheme starts nothing.
        assertNull(started())
    }

    @Test
    fun aDeepLinkNoAppCanOpenFallsBackToItsWebUrl() {
        val (_, home) = startHome()
        // With activity checking on, Robolectric throws from startActivity for intents that no
        // activity resolves. Only the web URL is registered as resolvable, so the deeplink's own
        // start fails and the fallback is used.
        shadowOf(AppRun.app).checkActivities(true)
        shadowOf(AppRun.app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://shop.example.com/offer")), android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
            })
        open(home, "deeplink", "otherapp://open/offer", fallback = "https://shop.example.com/offer")
        assertEquals("https://shop.example.com/offer", started()!!.dataString)
    }

    @Test
    fun theStoreKeyLinkSwitchesStoreAndRestartsFromTheSplash() {
        val (_, home) = startHome()
        // No frame is run after the link: the old home, laid out again after the reset, would read the cleared config.
        home.appConfigProvider.openLink(LinkConfig(type = "storekey", payload = "demo-clothing-eu"), BasketState.EmptyBasket)
        // The restart is read directly from the shadow application, with no frame run before it.
        val restart = started()!!
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, so no screen built for the old store stays behind.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The new store key is stored as an override in the locale preferences, which the splash
        // reads on restart.
        assertEquals("demo-clothing-eu", app.storage.LocalePreferences(AppRun.app).preferences.getString("storeKeyOverride", null))
    }

    @Test
    fun theApprovalGateStopsAddToBasketBuyNowAndBidsForAnUnapprovedCustomer() {
        // Requires approval for this store. As with the other edits, the exact anchor text must be
        // present or nothing changes.
        AppRun.backend.edit("info.json") { it.replace("\"basketEnabled\": true,", "\"basketEnabled\": true, \"approvalRequired\": true,") }
        val (_, home) = startHome()
        // Each gated link type is opened in turn, and its dialog is dismissed before the next so
        // getLatestDialog returns the new one.
        for (type in listOf("addToBasket", "buyNow", "placeBid")) {
            open(home, type)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(type, dialog.isShowing)
            assertTrue(AppRun.texts(dialog.window!!.decorView).contains(AppRun.app.getString(R.string.waiting_for_approval)))
            dialog.dismiss()
        }
        // One dialog per link type and no screen started: the gate stops all three.
        assertEquals(3, ShadowDialog.getShownDialogs().size)
        assertNull(started())
    }

    @Test
    fun theHomepageSwitcherChangesThePageAndRemembersTheChoice() {
        // Three edits: hide the search bar, add two homepages whose single text boxes tell them
        // apart, and add two switchers linking to pages 1 and 0. Each replace needs its exact
        // anchor text in the served file.
        AppRun.backend.edit("info.json") {
            it.replace("\"showSearchBar\": true,", "\"showSearchBar\": false,")
                .replace("\"homepageModules\": ", "\"homepages\": [[{\"type\": \"VTextBox\", \"attributes\": {\"text\": \"Women's edit\"}}], " +
                    "[{\"type\": \"VTextBox\", \"attributes\": {\"text\": \"Men's edit\"}}]], \"homepageModules\": ")
                .replace("\"homepageTheme\": {\"navBar\": {\"backgroundColor\": \"#FFFFFF\"}}", "\"homepageTheme\": {\"navBar\": {\"backgroundColor\": \"#FFFFFF\", " +
                    "\"switchers\": [{\"imageUrl\": \"https://cdn.example.com/men.png\", \"link\": {\"type\": \"homepage\", \"payload\": \"1\"}}, " +
                    "{\"imageUrl\": \"https://cdn.example.com/women.png\", \"link\": {\"type\": \"homepage\", \"payload\": \"0\"}}]}}")
        }
        val (_, home) = startHome()
        // Page 0 is shown first.
        assertEquals(listOf("Women's edit"), AppRun.texts(home.requireView().findViewById(R.id.listContainer)))
        val switcher = home.requireView().findViewById<View>(R.id.homepageSwitcher)
        assertTrue(switcher.isShown)
        // The first tap goes to page 1.
        switcher.performClick()
        AppRun.runUntil { AppRun.texts(home.requireView().findViewById(R.id.listContainer)) == listOf("Men's edit") }
        // The choice is kept in the session store as the selected home screen, with the link's
        // payload.
        assertEquals("1", (home.userSession as SharedPreferencesAppDataStore).selectedHomeScreen!!.payload)
        // Tapping the same view again returns to page 0.
        switcher.performClick()
        AppRun.runUntil { AppRun.texts(home.requireView().findViewById(R.id.listContainer)) == listOf("Women's edit") }
    }

    @Test
    fun theToolbarShowsTheConfiguredSearchBarOrNothingWhenHidden() {
        // The stock config shows the search bar. The standard toolbar and the floating button are
        // then both hidden.
        val (_, withSearch) = startHome()
        assertTrue(withSearch.requireView().findViewById<View>(R.id.searchBarView).isShown)
        assertFalse(withSearch.requireView().findViewById<View>(R.id.standardToolbarLayout).isShown)
        assertFalse(withSearch.requireView().findViewById<View>(R.id.floatingActionButton).isShown)
    }

    @Test
    fun aHiddenToolbarHidesTheAppBar() {
        // hideToolbar takes precedence over a search bar that is switched on.
        AppRun.backend.edit("info.json") { it.replace("\"showSearchBar\": true,", "\"showSearchBar\": true, \"hideToolbar\": true,") }
        val (_, hidden) = startHome()
        assertFalse(hidden.requireView().findViewById<View>(R.id.appBarLayout).isShown)
        assertFalse(hidden.requireView().findViewById<View>(R.id.searchBarView).isShown)
    }

    @Test
    fun withoutTheSearchBarTheLogoShowsAndAWhatsAppLinkTakesTheFloatingButton() {
        AppRun.backend.edit("info.json") {
            // Turns the search bar off and adds a chat link, which the floating button then uses.
            it.replace("\"showSearchBar\": true,", "\"showSearchBar\": false, \"whatsappLink\": \"https://wa.me/441234567890\",")
        }
        val (_, withLogo) = startHome()
        val view = withLogo.requireView()
        assertFalse(view.findViewById<View>(R.id.searchBarView).isShown)
        assertTrue(view.findViewById<View>(R.id.toolbarLogo).isShown)
        val fab = view.findViewById<View>(R.id.floatingActionButton)
        assertTrue(fab.isShown)
        fab.performClick()
        AppRun.runUntil { true }
        // The button opens the chat link as its intent's data.
        assertEquals("https://wa.me/441234567890", started()!!.dataString)
    }

    @Test
    fun backPopsTheScreenOnTopOfHomeAndAnEmptyLinkDoesNothing() {
        val (main, home) = startHome()
        // The back stack depth before the extra screen, so the checks hold whatever home itself
        // put on the stack.
        val below = main.supportFragmentManager.backStackEntryCount
        // A bare fragment is added on the back stack to stand for a screen on top of home.
        main.supportFragmentManager.beginTransaction().add(Fragment(), "top").addToBackStack("top").commit()
        AppRun.runUntil { main.supportFragmentManager.backStackEntryCount == below + 1 }
        open(home, "empty")
        // The empty link leaves the back stack as it was and starts no activity.
        assertEquals(below + 1, main.supportFragmentManager.backStackEntryCount)
        assertNull(started())
        open(home, "back")
        // The back link pops exactly one entry.
        assertEquals(below, main.supportFragmentManager.backStackEntryCount)
    }

    /**
     * A main-frame GET request with a user gesture; only the URL varies between the override
     * checks below.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): MutableMap<String, String> = mutableMapOf()
    }

    @Test
    fun aNativeWebPageShowsStorePagesFormattedAndSendsOutsideLinksToTheBrowser() {
        // Sets the script that the web page runs after each store page finishes loading.
        AppRun.backend.edit("info.json") { it.replace("\"storeKey\": \"demo-clothing\",", "\"storeKey\": \"demo-clothing\", \"webViewFormattingJavascript\": \"hideHeader()\",") }
        val (_, home) = startHome()
        // The store's base URL comes from a string resource, so store-page checks follow whatever
        // store the build targets.
        val store = "https://" + AppRun.app.getString(R.string.store_url)
        open(home, "nativeWebPage", "$store/pages/about", "About us")
        // The started intent is launched as a real activity so that its web view and client exist.
        val web = AppRun.launch(WebViewActivity::class.java, started()!!)
        val fragment = web.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        val webView = fragment.binding!!.webView
        // Robolectric's shadow WebView records the last URL passed to loadUrl.
        assertEquals("$store/pages/about", shadowOf(webView).lastLoadedUrl)
        assertEquals("About us", fragment.binding!!.titleTextView.text.toString())

        val client = shadowOf(webView).webViewClient
        // Calls the client's page-finished callback by hand, because Robolectric does not load
        // pages.
        client.onPageFinished(webView, "$store/pages/about")
        // The script runs after a delay, so the main looper's clock is moved two seconds ahead
        // before checking.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("hideHeader()", shadowOf(webView).lastEvaluatedJavascript)

        // An outside host is taken over (true) and sent to the browser as a view intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://elsewhere.example.org/page")))
        started()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://elsewhere.example.org/page", it.dataString) }
        // An http store URL is also taken over, but it is loaded again in the web view with https.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(store.replace("https://", "http://") + "/pages/faq")))
        assertEquals("$store/pages/faq", shadowOf(webView).lastLoadedUrl)
        // An https store URL is left to the web view itself (false).
        assertFalse(client.shouldOverrideUrlLoading(webView, request("$store/pages/faq")))
    }
}
