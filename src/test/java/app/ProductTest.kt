/*
 * Robolectric tests for the product page, from how a product is opened to what its modules, buy
 * buttons and sheets do. Each test resets the stub backend, may rewrite info.json with config, and
 * starts the app to the main screen. It then opens products through the main activity's router or
 * by launching product activities with extras. frames drives the main looper until the newest
 * PdpFragment reports ProductState.Ready for the wanted product and the module views are attached.
 * Results are read from views and also from the app's dependency component: basket manager, shared
 * preferences, item cache and restock service.
 */
package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.core.AppComponent
import app.core.BaseApplication
import app.imagemodule.VariationSelectorView
import app.modular.product.CountdownView
import app.modular.product.MultiBidVariationView
import app.modular.product.ProductGalleryView
import app.modular.product.ProductQuantityPicker
import app.modular.product.ReviewCardsView
import app.modular.product.VFixedWidthButton
import app.pdp.PdpFragment
import app.pdp.setup.ProductState
import app.productview.state.ProductViewState
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.android.ui.basket.BasketActivity
import com.dorravex.android.ui.product.GalleryActivity
import com.dorravex.android.ui.product.ProductActivity
import com.dorravex.android.ui.product.QuickAddBottomSheetActivity
import com.dorravex.android.ui.product.QuickAddBottomSheetActivityV2
import com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.ui.basket.ProductVariationButton
import com.dorravex.ui.basket.QuantityPickerView
import com.lazyoaf.android.R
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ProductRoutes

/** The product page: opening a product, its modules, buy buttons, quick add, gallery, restock sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough for every module of the page to be laid out
class ProductTest {

    @Before
    fun backend() {
        // Runs before every test, so config and product file edits from one test never reach
        // another.
        AppRun.backend.reset()
    }

    /**
     * The application's generated dependency component, used to read and seed app state directly.
     */
    private val component get() = (AppRun.app as BaseApplication).generatedComponent() as AppComponent

    private fun startToMain(): MainActivity {
        AppRun.launch(SplashActivity::class.java)
        // The splash's start intent is used to launch the main activity, as the real flow would.
        return AppRun.launch(MainActivity::class.java, AppRun.nextStarted())
    }

    /** Serves info.json with these flags set and, when given, these product page modules. */
    private fun config(modules: String? = null, vararg flags: Pair<String, Boolean>) {
        // Parses and re-serialises the config instead of editing the text, so it works whatever
        // the file's formatting. Keys that are missing are added and present ones replaced.
        AppRun.backend.edit("info.json") { text ->
            val info = Json.parseToJsonElement(text) as JsonObject
            val changed = info.toMutableMap<String, JsonElement>()
            // The modules string replaces the whole modules value, so the page shows only these
            // modules.
            modules?.let { changed["modules"] = Json.parseToJsonElement(it) }
            // Each flag becomes a top-level boolean, for example quickAddV2Enabled set to true.
            flags.forEach { (name, value) -> changed[name] = JsonPrimitive(value) }
            JsonObject(changed).toString()
        }
    }

    /** Runs the main looper a frame at a time (Compose draws on frames) until [done] holds. */
    private fun frames(done: () -> Boolean) {
        // A wall-clock limit of 20 seconds; on timeout the failure message lists what the resumed
        // activities show.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting; shown: " + dump() }
            // Moves the main looper's clock on by one 16 ms frame, running whatever came due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // A short real sleep between frames also gives work on other threads real time to
            // finish.
            Thread.sleep(5)
        }
    }

    /** The class names of what the resumed activities show, for a wait that timed out. */
    private fun dump(): String =
        androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)
            .joinToString { activity -> activity.javaClass.simpleName + views(activity.window.decorView).map { it.javaClass.simpleName + (if (it is android.widget.TextView) "'" + it.text + "'" else "") }.distinct() }

    /** Taps the view, or the first view inside it that takes taps. */
    private fun tap(view: View) = views(view).first { it.hasOnClickListeners() }.performClick()

    /**
     * The view and all its descendants, depth first, with the root first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Only views attached to a window, so views already detached are not counted.
     */
    private inline fun <reified T : View> Activity.shown(): List<T> =
        views(window.decorView).filterIsInstance<T>().filter { it.isAttachedToWindow }

    /** The ready product page the activity shows for the product, waiting for it. */
    private fun page(activity: FragmentActivity, productId: String): ProductState.Ready {
        // The latest PdpFragment is read, since opening another product adds a newer one.
        var ready: ProductState.Ready? = null
        frames {
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PdpFragment>().lastOrNull()
            ready = fragment?.pdpViewModel?._state?.value as? ProductState.Ready
            // Waiting for the product id, not just Ready, keeps a previous product's ready page
            // from being returned.
            ready?.product?.id == productId
        }
        return ready!!
    }

    /**
     * Activity-scoped, so it is the same instance the activity's fragments get when they use
     * activity scope.
     */
    private fun modularViewModel(activity: FragmentActivity) =
        androidx.lifecycle.ViewModelProvider(activity)[ModularProductViewViewModel::class.java]

    /**
     * Basket lines as product id, variation id and quantity, in basket order.
     */
    private fun basket() = component.basketManager.getBasket().map { Triple(it.productId, it.variationId, it.quantity) }

    private fun link(type: String) = """{"type": "$type"}"""

    @Test
    fun opensAProductByIdAndByHandleInTheMainScreenAndInTheProductActivity() {
        val main = startToMain()
        // The shared state already holds the product, as a fast fetch leaves it: the page still records it.
        val shared = modularViewModel(main)
        // Preloads the shared state with the product before the page opens, as a fast fetch would
        // leave it.
        shared.setVisibleProductById("7001")
        frames { (shared.uiState.value as? ProductViewState.Ready)?.product?.id == "7001" }
        main.router.openProduct("7001", false)
        val byId = page(main, "7001")
        // Opening the product by id records it as the last recently viewed entry.
        assertEquals("7001", component.vennSharedPreferences.recentlyViewed?.lastOrNull())
        // The config's modules, less the sold-out and pre-order text boxes the product doesn't meet.
        assertEquals(listOf("VGallery", "VProductInfoBar", "VSingleVariationSelector", "VProductQuantityPicker", "VExpandingTextView"),
            byId.modules.map { it.type })
        // Both the gallery and the size selector must also be attached, not just listed in the
        // state.
        frames { main.shown<ProductGalleryView>().isNotEmpty() && main.shown<VariationSelectorView>().isNotEmpty() }

        main.router.openProductByHandle("denim-jacket", false)
        // The handle is resolved to product 7002.
        assertEquals("Denim Jacket", page(main, "7002").product.productName)

        val product = AppRun.launch(ProductActivity::class.java,
            Intent(AppRun.app, ProductActivity::class.java).putExtra(ProductActivity.PRODUCT_HANDLE_EXTRA, "classic-tee"))
        assertEquals("7001", page(product, "7001").product.id)
    }

    @Test
    fun aHandleOpensItsOwnProductAndNotALoadedOneWhoseHandleHoldsIt() {
        // Product 7003, opened first, gets a handle that contains classic-tee, so a prefix or
        // substring match would pick it.
        AppRun.backend.edit("product-products.json") { it.replace("/products/winter-coat", "/products/classic-tee-long") }
        val main = startToMain()
        main.router.openProduct("7003", false)
        page(main, "7003")
        main.router.openProductByHandle("classic-tee", false)
        // The handle still resolves to 7001, the product whose handle is exactly classic-tee.
        assertEquals("Classic Tee", page(main, "7001").product.productName)
    }

    @Test
    fun aPickedVariationGoesToTheBagAndAQuantityChangeMovesTheBasketByTheDifference() {
        // A size selector and a quantity picker whose button adds to the basket.
        config(modules = """[{"type": "VSingleVariationSelector", "attributes": {"optionName": "Size"}},
            {"type": "VProductQuantityPicker", "attributes": {"link": ${link("addToBasket")}}}]""")
        val main = startToMain()
        main.router.openProduct("7001", false)
        page(main, "7001")
        // Waits until all three size buttons and the picker are attached.
        frames { main.shown<ProductVariationButton>().size == 3 && main.shown<ProductQuantityPicker>().isNotEmpty() }
        // Only M has no stock, so only its button is marked sold out.
        assertEquals(listOf(false, true, false), listOf("S", "M", "L").map { size ->
            main.shown<ProductVariationButton>().single { size in AppRun.texts(it) }.viewBinding.disabledOverlayImageView.visibility == View.VISIBLE
        })
        tap(main.shown<ProductVariationButton>().single { "S" in AppRun.texts(it) })
        val viewModel = modularViewModel(main)
        // Tapping S selects variation 70011 in the shared view model.
        frames { (viewModel.uiState.value as? ProductViewState.Ready)?.selectedVariation?.id == "70011" }

        val picker = main.shown<ProductQuantityPicker>().single()
        picker.binding.quantityPickerView.setQuantity(2)
        tap(picker.binding.addToBagButton)
        // A quantity of 2 adds one basket line with that quantity.
        frames { basket() == listOf(Triple("7001", "70011", 2)) }

        // Back on the product, its basket line is known: asking for 1 takes the difference (one) out.
        main.router.openProduct("7001", false)
        // Waits until the reopened page knows the product's basket quantity, because the update
        // below works from it.
        frames { ((viewModel.uiState.value as? ProductViewState.Ready)?.product?.basketQuantity as? app.product.options.QuantityState.Known)?.quantity == 2 }
        // Asking for 1 with 2 in the basket moves the line by the difference, one item, not by a
        // new line.
        viewModel.updateProductInBasket("7001", 1)
        frames { basket() == listOf(Triple("7001", "70011", 1)) }
    }

    @Test
    fun aPlaceBidQuantityPickerShowsItsButtonOnAnAuctionOnly() {
        // The picker's button is set to place a bid.
        config(modules = """[{"type": "VProductQuantityPicker", "attributes": {"link": ${link("placeBid")}}}]""")
        startToMain()
        // The place-bid label the picker shows on both products.
        val placeBid = AppRun.app.getString(R.string.place_bid)
        // The picker's button on the product's page, once the picker has the product.
        fun button(productId: String): View {
            // Each product is launched in its own product activity by id.
            val product = AppRun.launch(ProductActivity::class.java,
                Intent(AppRun.app, ProductActivity::class.java).putExtra(ProductActivity.PRODUCT_ID_EXTRA, productId))
            page(product, productId)
            // Waits until the picker has the product, which shows as the place-bid text.
            frames { product.shown<ProductQuantityPicker>().any { p -> views(p).any { it is android.widget.TextView && it.text == placeBid } } }
            return product.shown<ProductQuantityPicker>().single().binding.addToBagButton
        }
        // An auction product shows the bid button.
        assertEquals(View.VISIBLE, button("basket-coat-auction").visibility)
        // Until the page settles, the button can still show for a moment after the text is set.
        val notAnAuction = button("7002")
        frames { notAnAuction.visibility == View.GONE }
    }

    @Test
    fun aMultiBidRowsQuantityWithAProductMinimumRisesFromZeroToTheMinimum() {
        config(modules = """[{"type": "VMultiBidPicker"}]""")
        // replaceFirst adds the minimum-quantity tag to the first product's tags only.
        AppRun.backend.edit("product-products.json") { it.replaceFirst("\"new, cotton\"", "\"new, cotton, qty_min_2\"") }
        val main = startToMain()
        main.router.openProduct("7001", false)
        page(main, "7001")
        // The multi-bid picker shows one row per variation, three here.
        frames { main.shown<MultiBidVariationView>().size == 3 }
        // Each row starts at no bid; its + goes straight to the product's minimum of 2.
        val picker = views(main.shown<MultiBidVariationView>().first()).filterIsInstance<QuantityPickerView>().single()
        // Rows start at zero, meaning no bid.
        assertEquals(0, picker.currentQuantity)
        tap(picker.findViewById(R.id.addButton))
        // A row with a product minimum of 2 goes from 0 straight to 2 on one tap.
        assertEquals(2, picker.currentQuantity)
        // The row's quantity is also kept in the item cache under the variation id.
        assertEquals(2, component.itemCache.entries["70011"]!!.quantity)
    }

    @Test
    fun aSoldOutVariationShowsNotifyMeWhoseSheetRemovesTheRegisteredNotifications() {
        // The button shows only when the visibility rule for a sold-out variation holds, and opens
        // the restock sheet.
        config(modules = """[{"type": "VFixedWidthButton", "visibilityRule": "outOfStockVariation",
            "attributes": {"title": "Notify me", "link": ${link("restockNotifications")}}}]""")
        // The service needs a device token, so one is stored before registering.
        component.vennSharedPreferences.putFcmToken("device-1")
        component.restockNotificationService.setRestockNotification("7001", "70012", true).blockingFirst()
        // The stub backend records registrations as token|product|variation.
        assertTrue("device-1|7001|70012" in ProductRoutes.restockNotifications())
        assertTrue(component.restockNotificationService.hasRestockNotification("7001", "70012"))

        val main = startToMain()
        main.router.openProduct("7001", false)
        page(main, "7001")
        frames { main.shown<VFixedWidthButton>().isNotEmpty() }
        main.shown<VFixedWidthButton>().single().let(::tap)
        // The button starts the restock sheet with the product's id.
        val sheetIntent = AppRun.nextStarted()
        assertEquals(RestockNotificationBottomSheetActivity::class.java.name, sheetIntent.component!!.className)
        assertEquals("7001", sheetIntent.getStringExtra(RestockNotificationBottomSheetActivity.PRODUCT_ID_EXTRA))

        val sheet = AppRun.launch(RestockNotificationBottomSheetActivity::class.java, sheetIntent)
        // Removing all notifications ends the sheet once the calls complete.
        sheet.findViewById<View>(R.id.removeAllNotificationsButton).performClick()
        frames { sheet.isFinishing }
        // Every registration of this device for the product is gone, on the backend and in the
        // service's own record.
        assertFalse(ProductRoutes.restockNotifications().any { it.startsWith("device-1|7001|") })
        assertFalse(component.restockNotificationService.hasRestockNotification("7001", "70012"))

        main.router.openProduct("7002", false)
        // A product with no sold-out variation leaves no notify-me module, so the page has no
        // modules.
        assertTrue(page(main, "7002").modules.isEmpty()) // nothing sold out: no notify-me
    }

    @Test
    fun aRestockNotificationNeedsTheDevicesTokenAndUnsubscribingDropsIt() {
        val service = component.restockNotificationService
        // Without a device token the registration fails; runCatching catches what blockingFirst
        // throws.
        assertTrue(runCatching { service.setRestockNotification("7003", "70031", true).blockingFirst() }.isFailure)
        component.vennSharedPreferences.putFcmToken("device-2")
        service.setRestockNotification("7003", "70031", true).blockingFirst()
        assertTrue(service.hasRestockNotification("7003", "70031"))
        // Unsubscribing removes the registration from the backend and from the service.
        service.setRestockNotification("7003", "70031", false).blockingFirst()
        assertFalse("device-2|7003|70031" in ProductRoutes.restockNotifications())
        assertFalse(service.hasRestockNotification("7003", "70031"))
    }

    @Test
    fun quickAddV1AddsThePickedVariationAndV2ThePreselectedOne() {
        val main = startToMain()
        // A product URL without quick add V2 opens the first quick add sheet.
        main.router.onUrl("7001")
        val v1Intent = AppRun.nextStarted()
        assertEquals(QuickAddBottomSheetActivity::class.java.name, v1Intent.component!!.className)
        val v1 = AppRun.launch(QuickAddBottomSheetActivity::class.java, v1Intent)
        frames { v1.shown<ProductVariationButton>().size == 3 }
        tap(v1.shown<ProductVariationButton>().single { "L" in AppRun.texts(it) })
        // Picking size L adds it and closes the sheet.
        frames { v1.isFinishing }
        assertEquals(listOf(Triple("7001", "70013", 1)), basket())

        // Turning on V2 needs a new main screen, since the config is read at start.
        config(flags = arrayOf("quickAddV2Enabled" to true))
        val main2 = startToMain()
        main2.router.onUrl("7002")
        val v2Intent = AppRun.nextStarted()
        assertEquals(QuickAddBottomSheetActivityV2::class.java.name, v2Intent.component!!.className)
        val v2 = AppRun.launch(QuickAddBottomSheetActivityV2::class.java, v2Intent)
        // The V2 sheet adds the preselected variation and closes by itself, with no tap.
        frames { v2.isFinishing }
        assertTrue("Denim Jacket" in AppRun.texts(v2.window.decorView))
        // The basket keeps the first line across both main screens, and the second line comes
        // after it.
        assertEquals(listOf(Triple("7001", "70013", 1), Triple("7002", "70021", 1)), basket())
    }

    @Test
    fun theGalleryOpensAtItsStartImage() {
        val main = startToMain()
        // Opens the product's gallery at image 2.
        main.router.showCount("7001", 2)
        val intent = AppRun.nextStarted()
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)
        val gallery = AppRun.launch(GalleryActivity::class.java, intent)
        // Waits for the position tracker to reach the start image before checking the pager.
        frames { gallery.galleryPositionTracker.state.value == 2 }
        assertEquals(2, gallery.imageStart)
        // The pager shows the product's three images, at the start image.
        val pager = gallery.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter?.count)
        // The pager's current item matches the start image.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun theReviewCardsListTheProductsReviewsWithTheirCountAndAverage() {
        // Asks the cards to show the review count.
        config(modules = """[{"type": "VReviewCards", "attributes": {"showReviewCount": true}}]""")
        val main = startToMain()
        main.router.openProduct("7001", false)
        page(main, "7001")
        // Waits for the count text, which appears once the reviews have loaded.
        frames { main.shown<ReviewCardsView>().any { "3 reviews" in AppRun.texts(it) } }
        val cards = main.shown<ReviewCardsView>().single()
        // The average of the stub product's three reviews is 4.
        assertEquals(4.0f, cards.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating)
        assertEquals(3, cards.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun buyNowAddsTheSelectedVariationAndOpensTheBasket() {
        // A single fixed-width button whose link buys now.
        config(modules = """[{"type": "VFixedWidthButton", "attributes": {"title": "Buy now", "link": ${link("buyNow")}}}]""")
        startToMain()
        val product = AppRun.launch(ProductActivity::class.java,
            Intent(AppRun.app, ProductActivity::class.java).putExtra(ProductActivity.PRODUCT_ID_EXTRA, "7002"))
        page(product, "7002")
        frames { product.shown<VFixedWidthButton>().isNotEmpty() }
        product.shown<VFixedWidthButton>().single().let(::tap)
        val next = AppRun.nextStarted()
        assertEquals(BasketActivity::class.java.name, next.component!!.className)
        // Buy now closes the product screen as it opens the basket.
        assertTrue(product.isFinishing)
        // The product's selected variation is added with quantity 1.
        assertEquals(listOf(Triple("7002", "70021", 1)), basket())
    }

    @Test
    fun closedAndUpcomingStatusTagsHideTheBuyButtonsWhenStatusTagsAreEnabled() {
        // The button shows on open and plain product pages, and the countdown on upcoming ones.
        val modules = """[{"type": "VFixedWidthButton", "pageTypes": ["open", "product"], "attributes": {"title": "Add to bag", "link": ${link("addToBasket")}}},
            {"type": "VCountdown", "pageTypes": ["upcoming"], "attributes": {"metaKey": "release_date"}}]"""
        // With status tags on, a product's tags decide its page type.
        config(modules, "statusTagsEnabled" to true)
        val main = startToMain()
        val types = listOf("7001", "7003", "7004").map { id ->
            main.router.openProduct(id, false)
            // Each product is opened in turn on the same main screen.
            page(main, id).let { it.pageType to it.modules.map { module -> module.type } }
        }
        // 7001 is open, 7003 closed and 7004 upcoming; a closed page shows neither module.
        assertEquals(listOf(
            ProductState.PageType.Open to listOf("VFixedWidthButton"),
            ProductState.PageType.Closed to emptyList(),
            ProductState.PageType.Upcoming to listOf("VCountdown"),
        ), types)

        // Without status tags the same products are plain product pages, buy buttons and all.
        config(modules, "statusTagsEnabled" to false)
        // A new main screen reads the changed config.
        val plain = startToMain()
        plain.router.openProduct("7003", false)
        assertEquals(ProductState.PageType.Product, page(plain, "7003").pageType)
        assertEquals(listOf("VFixedWidthButton"), page(plain, "7003").modules.map { it.type })
    }

    @Test
    fun theCountdownCountsDownToTheProductsMetafieldDate() {
        // A countdown to the product's release date metafield, read in UTC.
        config(modules = """[{"type": "VCountdown", "attributes": {"metaKey": "release_date", "timeZone": "UTC"}}]""")
        val main = startToMain()
        main.router.openProduct("7004", false)
        page(main, "7004")
        val target = java.time.ZonedDateTime.of(2030, 3, 1, 9, 0, 0, 0, java.time.ZoneOffset.UTC)
        // The expected day count is worked out from the current time, as the view does.
        val days = Duration.between(java.time.ZonedDateTime.now(), target).toDays().toString()
        // Waits until the countdown's first text shows that day count.
        frames { main.shown<CountdownView>().any { AppRun.texts(it).firstOrNull() == days } }
        // The countdown shows four all-digit texts.
        assertEquals(4, AppRun.texts(main.shown<CountdownView>().single()).count { it.all(Char::isDigit) })
    }
}
