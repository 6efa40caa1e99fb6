/*
 * Robolectric tests that drive the app's basket, wishlist, checkout, Google Pay and auction-bid
 * screens end to end against a stub backend. Each test first edits the stub's JSON (info.json
 * switches, basket-products.json stock), starts the app through SplashActivity into MainActivity,
 * and seeds state through the basket manager, bookmark repository and preferences taken from the
 * app's dependency component. It then presses real views, follows each activity the app starts
 * with follow, and waits on conditions with AppRun.runUntil. Outcomes are checked in two places:
 * what the views and dialogs show, and what the stub routes recorded as checkouts, orders, bids
 * and restock requests. The @Before method resets the backend, the route records and the payment
 * stubs, so no test sees another's state.
 */
package app

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.core.AppComponent
import app.core.BaseApplication
import app.storage.SharedPreferencesAppDataStore
import basket.BasketRepository.AddToBasketResult
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.android.ui.basket.AuctionBidActivity
import com.dorravex.android.ui.basket.CheckoutActivity
import com.dorravex.android.ui.basket.CheckoutActivityV2
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity
import com.dorravex.android.ui.basket.GooglePayActivity
import com.dorravex.android.ui.basket.GooglePayCheckoutActivity
import com.dorravex.android.ui.bookmarks.BookmarkVariantBottomSheetActivity
import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView
import com.dorravex.android.ui.webview.CheckoutWebViewActivity
import com.dorravex.library.product.Product
import com.dorravex.model.Address
import com.dorravex.model.BasketItem
import com.dorravex.model.Customer
import com.dorravex.model.LegacyBasketItem
import com.dorravex.ui.basket.QuantityPickerView
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.gms.wallet.CardInfo
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentMethodToken
import com.google.android.gms.wallet.PaymentsClient
import com.checkout.android_sdk.Utils.HttpUtils
import com.lazyoaf.android.R
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.BasketRoutes

/** The basket area: basket, wishlist, checkout V1 and V2, credit checkout, Google Pay, auction bids. */
@RunWith(RobolectricTestRunner::class)
class BasketTest {

    /**
     * These are getters, not stored values, so each read goes through AppRun.app at the time of
     * use. The casts throw ClassCastException if the application or its component is not of these
     * types.
     */
    private val component get() = (AppRun.app as BaseApplication).generatedComponent() as AppComponent
    private val basket get() = component.basketManager
    /**
     * The concrete store is needed because tests write its customer, basket and raw preferences
     * directly, bypassing the app's screens.
     */
    private val prefs get() = component.vennSharedPreferences as SharedPreferencesAppDataStore

    /**
     * Runs before every test. Google Pay is set unavailable and the card token answer to null, so
     * only tests that call PaymentsClient.answerWith or cancelSheet and HttpUtils.answerWithToken
     * get a payment sheet or token.
     */
    @Before
    fun backend() {
        AppRun.backend.reset()
        BasketRoutes.clear()
        PaymentsClient.unavailable()
        HttpUtils.answerWithToken(null)
    }

    /**
     * The splash screen must hand over to MainActivity: the class-name check fails the test
     * otherwise. The `!!` throws if the started intent has no explicit component. MainActivity is
     * launched with that same intent, so any extras the splash screen set reach it.
     */
    private fun startToMain(): MainActivity {
        AppRun.launch(SplashActivity::class.java)
        val next = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return AppRun.launch(MainActivity::class.java, next)
    }

    /** The product as the app loads it from the backend. */
    private fun product(id: String): Product = runBlocking { component.productsService.fetchProductsByIds(listOf(id)) }.single()

    /**
     * Depth-first, parent before children. A view that matches the type is returned without
     * searching its children, so a match nested inside another match is not listed. For example,
     * searching a variation for Button returns its inner Buttons, while searching the window for
     * QuantityPickerView returns only the pickers.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Reads every text under the window's decor view, so a match can come from any visible part of
     * the screen, not only the list under test.
     */
    private fun texts(activity: Activity) = AppRun.texts(activity.window.decorView)

    /** The launched activity the app started next, of the given class. */
    private fun <T : Activity> follow(type: Class<T>): T {
        // The `?.` on component makes an implicit intent fail the equality assertion instead of
        // throwing. Launching with the started intent keeps its extras, which later checks read
        // (CHECKOUT_URL, DIALOG_TYPE_EXTRA).
        val next = AppRun.nextStarted()
        assertEquals(type.name, next.component?.className)
        return AppRun.launch(type, next)
    }

    private fun setText(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * Only the most recent dialog is read. The cast fails if no dialog was shown or if it is not
     * an AppCompat AlertDialog, and the `!!` fails if the dialog has no platform message view.
     */
    private fun dialogText(): String {
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /**
     * Menu item index 2 is the Basket tab here and in the other tests. The picker's add button
     * takes quantity 2 to 3. Three subtract presses take it from 3 to 0, which must empty the
     * basket and remove the row, not leave a zero-quantity line.
     */
    @Test
    fun theBasketTabListsTheItemsAndItsPickersChangeAndRemoveThem() {
        val main = startToMain()
        assertEquals(AddToBasketResult.Added, basket.addItem(product("basket-tee"), "basket-tee-s", 2))
        val menu = main.binding.bottomNavigation.menu
        main.binding.bottomNavigation.selectedItemId = menu.getItem(2).itemId
        AppRun.runUntil { texts(main).contains("Organic Cotton Tee") }
        // "S" is the chosen variation's label, shown on the row beside the title.
        assertTrue(texts(main).contains("S"))
        // `single()` also asserts that exactly one row with a picker is on screen.
        val picker = all(main.window.decorView, QuantityPickerView::class.java).single()
        picker.findViewById<Button>(R.id.addButton).performClick()
        AppRun.runUntil { basket.getBasket() == listOf(BasketItem("basket-tee", "basket-tee-s", 3)) }
        repeat(3) { picker.findViewById<Button>(R.id.subtractButton).performClick() }
        AppRun.runUntil { basket.getBasket().isEmpty() }
        AppRun.runUntil { !texts(main).contains("Organic Cotton Tee") }
    }

    @Test
    fun theComposeBasketShowsTheItemsTitleAndPrice() {
        // Inserting after the first "{" adds the key to the top-level object of info.json. This
        // relies on that brace being the root object's opening. The screenStyles value set here
        // makes the basket render in Compose, so the test reads Compose texts as well as view
        // texts.
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"screenStyles\": {\"basket\": \"hypatia\"}, ") }
        val main = startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 1)
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(2).itemId
        // A lambda, so each call re-reads both the view texts and the Compose texts after the
        // latest frame.
        val shown = { texts(main) + AppRun.composeTexts(main.window.decorView) }
        try {
            // Compose is laid out before each check, so newly composed text becomes readable
            // before the condition is tested.
            AppRun.runFramesUntil(10_000) { AppRun.layOutCompose(main.window.decorView); shown().contains("Organic Cotton Tee") }
        } catch (e: IllegalStateException) {
            // Turns an IllegalStateException from the wait into a failure that lists what was
            // shown and which fragments were attached.
            error("no title in ${shown()}; ${main.supportFragmentManager.fragments}")
        }
        // One tee at 20.00; other tests price 2 tees at 40.00 and 1 tee at 20.00.
        assertTrue(shown().toString(), shown().any { it.contains("20.00") })
    }

    /**
     * The summary uses the singular string for one item and the plural string otherwise. Cap
     * alone: count "1", total 15.50. After adding 2 tees at 20.00: count 1 + 2 = 3, total 15.50 +
     * 40.00 = 55.50.
     */
    @Test
    fun theBasketTabShowsTheItemCountAndTotalOverItsCheckoutButton() {
        val main = startToMain()
        basket.addItem(product("basket-cap"), "basket-cap-os", 1)
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(2).itemId
        val total = { main.findViewById<TextView>(R.id.totalTextView)?.text?.toString() }
        val price = component.priceFormatter
        // Expected text is built from the app's own string resources and price formatter, so the
        // check does not depend on locale or currency format.
        AppRun.runUntil { total() == main.getString(R.string.items_total_singular, "1", price.formatPrice(BigDecimal("15.50"))) }
        assertEquals(main.getString(R.string.checkout), AppRun.texts(main.findViewById(R.id.checkoutButton)).single())
        basket.addItem(product("basket-tee"), "basket-tee-s", 2)
        AppRun.runUntil { total() == main.getString(R.string.items_total, "3", price.formatPrice(BigDecimal("55.50"))) }
    }

    /**
     * The M variation's stock allows 2 (another test adds 2 of M successfully). Holding 1 and
     * asking for 2 more makes 3, which is refused as insufficient. Sold-out L and an unknown
     * variation id both return OutOfStock. The final check shows that refused adds change nothing.
     */
    @Test
    fun addingStopsAtTheVariationsStockAndASoldOutVariationIsRefused() {
        startToMain()
        val tee = product("basket-tee")
        assertEquals(AddToBasketResult.Added, basket.addItem(tee, "basket-tee-m", 1))
        assertEquals(AddToBasketResult.InsufficientStock, basket.addItem(tee, "basket-tee-m", 2))
        assertEquals(AddToBasketResult.OutOfStock, basket.addItem(tee, "basket-tee-l", 1))
        assertEquals(AddToBasketResult.OutOfStock, basket.addItem(tee, "no-such-variation", 1))
        assertEquals(listOf(BasketItem("basket-tee", "basket-tee-m", 1)), basket.getBasket())
    }

    /**
     * Without a stored customer, the restricted id comes back inside RestrictedProduct. Once
     * prefs.customer is set, the same call returns Added, so the check reads the stored customer
     * at the moment of adding.
     */
    @Test
    fun aRestrictedProductNeedsASignedInCustomer() {
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"restrictedProductIds\": [\"basket-cap\"], ") }
        startToMain()
        val cap = product("basket-cap")
        assertEquals(AddToBasketResult.RestrictedProduct("basket-cap"), basket.addItem(cap, "basket-cap-os", 1))
        prefs.customer = Customer(id = "c1", email = "credit.customer@example.com", firstName = "Ada", lastName = "Lovelace")
        assertEquals(AddToBasketResult.Added, basket.addItem(cap, "basket-cap-os", 1))
    }

    /**
     * loadBasket turns the stored LegacyBasketItem into a tee M line of quantity 2 and clears the
     * legacy list. With resetNewBasketOnAdd on, adding the cap replaces the tee line instead of
     * adding a second line.
     */
    @Test
    fun theLegacyBasketMovesToTheNewOneAndResetOnAddKeepsOnlyTheNewItem() {
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"resetNewBasketOnAdd\": true, ") }
        startToMain()
        val tee = product("basket-tee")
        prefs.basket = listOf(LegacyBasketItem(tee, 1, 2))
        assertEquals(listOf(BasketItem("basket-tee", "basket-tee-m", 2)), basket.loadBasket())
        assertTrue(prefs.basket.orEmpty().isEmpty())
        basket.addItem(product("basket-cap"), "basket-cap-os", 1)
        assertEquals(listOf(BasketItem("basket-cap", "basket-cap-os", 1)), basket.loadBasket())
        // A refused add leaves the stored basket and its state as they were.
        assertEquals(AddToBasketResult.OutOfStock, basket.addItem(tee, "no-such-variation", 1))
        assertEquals(listOf(BasketItem("basket-cap", "basket-cap-os", 1)), basket.loadBasket())
        assertEquals(listOf(BasketItem("basket-cap", "basket-cap-os", 1)), basket.getBasket())
    }

    /** The abandoned-basket reminders scheduled (the alarms whose notification opens the basket). */
    private val alarms
        get() = shadowOf(AppRun.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.getStringExtra("NOTIFICATION_DEEPLINK") == "deeplink://basket" }

    /**
     * With the default config, one add schedules exactly one basket-link alarm. Firing its
     * PendingIntent posts a notification. Launching the splash screen with that notification's
     * content intent must lead to BasketActivity showing the item.
     */
    @Test
    fun theAbandonedBasketReminderOpensTheBasketWithTheItem() {
        startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 1)
        // The alarm goes off; the reminder's tap starts the app with its link.
        alarms.single().operation!!.send()
        val notifications = shadowOf(AppRun.app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)
        AppRun.runUntil { notifications.allNotifications.isNotEmpty() }
        AppRun.launch(SplashActivity::class.java, shadowOf(notifications.allNotifications.single().contentIntent).savedIntent)
        val shown = follow(com.dorravex.android.ui.basket.BasketActivity::class.java)
        AppRun.runUntil { texts(shown).contains("Organic Cotton Tee") }
    }

    /**
     * Shared by the checkout form and the stored customers, so shipping and tax are worked out for
     * the same country in every test.
     */
    private val address = Address(addressLine1 = "1 High Street", city = "Leeds", zip = "LS1 1AA", countryCode = "GB")

    /** The main screen's Basket tab, its list loaded, and its checkout button pressed. */
    private fun checkoutFromTheBasketTab(main: MainActivity, name: String) {
        // Waiting for the product name makes sure the list has loaded before checkout is pressed.
        // The click goes to the inner R.id.button, which takes the listener, not to the wrapper
        // view.
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(2).itemId
        AppRun.runUntil { texts(main).contains(name) }
        main.findViewById<View>(R.id.checkoutButton).findViewById<View>(R.id.button).performClick()
    }

    /**
     * Same inner-button pattern as the basket's checkout button. It applies to every wrapped
     * action button the tests press.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).findViewById<View>(R.id.button).performClick()

    /** The customer pays on the checkout's web page (the stub backend's page). */
    private fun payOnTheWebPage(webUrl: String) {
        // A real POST to the stub's page. Reading responseCode sends the request, and the 200
        // check confirms the stub accepted the payment.
        val connection = java.net.URL("$webUrl/pay").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)
    }

    /**
     * First submit leaves first name and phone empty. Both get the required-field error and no
     * checkout is created at the stub. After filling them, continue opens the checkout URL as an
     * ACTION_VIEW intent. Paying there finishes the screen, empties the basket and cancels every
     * reminder. The order total is 2 × 20.00 = 40.00.
     */
    @Test
    fun theV1CheckoutRefusesAMissingNameThenOpensTheWebCheckoutAndEmptiesTheBasketOncePaid() {
        // These switches skip the in-app review and give the v1 reminder a message and delay, so
        // one add schedules two basket alarms.
        AppRun.backend.edit("info.json") {
            it.replaceFirst("{", "{\"skipInAppReview\": true, \"abandonedBasketMessage\": \"Your basket misses you\", \"abandonedBasketDelaySeconds\": 1800, ")
        }
        val main = startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 2)
        // The v1 reminder (abandonedBasketMessage) and the config's v2 abandonedBasket push.
        assertEquals(2, alarms.size)
        checkoutFromTheBasketTab(main, "Organic Cotton Tee")
        val checkout = follow(CheckoutActivity::class.java)
        // The form's fields and its button show their words.
        assertEquals("First name", checkout.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.firstNameInputLayout).hint.toString())
        assertEquals("Continue", checkout.findViewById<View>(R.id.continueOrderButton).findViewById<TextView>(R.id.button).text.toString())
        setText(checkout, R.id.lastNameEditText, "Lovelace")
        setText(checkout, R.id.emailAddressEditText, "ada@example.com")
        checkout.findViewById<com.dorravex.android.ui.account.AddressView>(R.id.addressView).setupAddress(address)
        click(checkout, R.id.continueOrderButton)
        // The condition is already true; the call runs any pending work once before the error
        // texts are read.
        AppRun.runUntil { true }
        // The first name is always required; the phone because the config's requiredFields lists it.
        for (layout in listOf(R.id.firstNameInputLayout, R.id.phoneNumberInputLayout)) {
            assertEquals(checkout.getString(R.string.required_field),
                checkout.findViewById<com.google.android.material.textfield.TextInputLayout>(layout).error)
        }
        // Zero checkouts shows that validation stopped the request before anything reached the
        // stub.
        assertEquals(0, BasketRoutes.checkouts())

        setText(checkout, R.id.firstNameEditText, "Ada")
        setText(checkout, R.id.phoneNumberEditText, "07700900123")
        click(checkout, R.id.continueOrderButton)
        // ACTION_VIEW means the checkout page is handed out of the app; its data string is the
        // page URL used for paying.
        val web = AppRun.nextStarted()
        assertEquals(Intent.ACTION_VIEW, web.action)
        payOnTheWebPage(web.dataString!!)
        AppRun.runUntil { checkout.isFinishing }
        assertTrue(basket.getBasket().isEmpty())
        // The reminders scheduled for the basket are cancelled once the order is paid.
        assertTrue(alarms.isEmpty())
        assertEquals("40.00", JSONObject(BasketRoutes.orders().single()).getString("total"))
    }

    /** Fills the checkout form with Ada's details and address, and continues. */
    private fun continueAsAda(checkout: CheckoutActivity) {
        // Fills every field that validation requires, phone included, so continue goes straight on
        // to the checkout request.
        setText(checkout, R.id.firstNameEditText, "Ada")
        setText(checkout, R.id.lastNameEditText, "Lovelace")
        setText(checkout, R.id.emailAddressEditText, "ada@example.com")
        setText(checkout, R.id.phoneNumberEditText, "07700900123")
        checkout.findViewById<com.dorravex.android.ui.account.AddressView>(R.id.addressView).setupAddress(address)
        click(checkout, R.id.continueOrderButton)
    }

    /**
     * The tee M line is added at quantity 2 before the stub's stock is edited. Replacing
     * `"quantity": 2,` with `"quantity": 1,` changes every exact occurrence in
     * basket-products.json. At checkout the short line is dropped from the basket entirely, the
     * cap stays, and the generic checkout error dialog is shown.
     */
    @Test
    fun aCheckoutWithASoldOutLineRemovesItFromTheBasket() {
        val main = startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-m", 2)
        basket.addItem(product("basket-cap"), "basket-cap-os", 1)
        AppRun.backend.edit("basket-products.json") { it.replace("\"quantity\": 2,", "\"quantity\": 1,") }
        checkoutFromTheBasketTab(main, "Organic Cotton Tee")
        val checkout = follow(CheckoutActivity::class.java)
        continueAsAda(checkout)
        AppRun.runUntil { basket.getBasket() == listOf(BasketItem("basket-cap", "basket-cap-os", 1)) }
        assertEquals(checkout.getString(R.string.basket_checkout_error_occurred), dialogText())
    }

    /**
     * The stored customer lacks isManuallyApproved. With requiresApproval on, paying with credit
     * only shows the waiting-for-approval dialog, and the null next-started activity shows the
     * review screen was not opened. The approved-customer test below is the same setup with the
     * flag set.
     */
    @Test
    fun theV2CheckoutWaitsForTheCustomersApprovalBeforePaying() {
        AppRun.backend.edit("info.json") {
            it.replaceFirst("{", "{\"checkoutV2Enabled\": true, \"payWithCreditEnabled\": true, \"creditCheckoutEnabled\": true, \"requiresApproval\": true, ")
        }
        val customer = Customer(id = "c1", email = "credit.customer@example.com", firstName = "Ada", lastName = "Lovelace",
            shippingAddress = address, billingAddress = address, phoneNumber = "+447700900123")
        val main = startToMain()
        prefs.customer = customer
        basket.addItem(product("basket-tee"), "basket-tee-s", 2)
        checkoutFromTheBasketTab(main, "Organic Cotton Tee")
        val checkout = follow(CheckoutActivityV2::class.java)
        click(checkout, R.id.payWithCreditButton)
        assertEquals(checkout.getString(R.string.waiting_for_approval_description), dialogText())
        assertNull(shadowOf(AppRun.app).nextStartedActivity)
    }

    /**
     * The paid sheet result: email, shipping address, card description and payment token. The
     * checkout screen must show the name parts and "Visa 1111" from it.
     */
    private fun googlePaySheetPaid() = PaymentData(
        "ada@example.com",
        UserAddress("Ada Lovelace", "1 High Street", "", "Leeds", "", "LS1 1AA", "GB"),
        CardInfo("Visa 1111", UserAddress("Ada Lovelace", "1 High Street", "", "Leeds", "", "LS1 1AA", "GB")),
        PaymentMethodToken("{\"signature\": \"sig\", \"protocolVersion\": \"ECv2\", \"signedMessage\": \"msg\"}"),
    )

    /**
     * merchantCode and the stubbed token answer let the card token step succeed. The Google Pay
     * button appears only after the basket tab loads, hence the wait. The sheet activity starts
     * GooglePayCheckoutActivity and finishes itself. The order total adds delivery and tax.
     */
    @Test
    fun googlePayPaidPlacesTheOrderForTheBasketPlusShippingAndTax() {
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"googlePayEnabled\": true, \"merchantCode\": \"pk_stub\", ") }
        PaymentsClient.answerWith(googlePaySheetPaid())
        HttpUtils.answerWithToken("tok_stub")
        val main = startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 1)
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(2).itemId
        AppRun.runUntil { main.findViewById<View>(R.id.googlePayButton)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.googlePayButton).findViewById<View>(R.id.button).performClick()
        val sheet = follow(GooglePayActivity::class.java)
        val checkout = follow(GooglePayCheckoutActivity::class.java)
        assertTrue(sheet.isFinishing)
        assertTrue(texts(checkout).containsAll(listOf("Ada", "Lovelace", "Visa 1111")))
        // Reading totalCost throws until the total has loaded, so the wait retries until the read
        // succeeds. Continuing earlier would have no total to pay.
        AppRun.runUntil { runCatching { checkout.totalCost }.isSuccess }
        click(checkout, R.id.continueOrderButton)
        AppRun.runUntil { checkout.isFinishing }
        // 20.00 + 4.95 delivery + 20% tax on both (4.99).
        assertEquals("29.94", JSONObject(BasketRoutes.orders().single()).getString("total"))
    }

    /**
     * Failing the shipping-rate-tax route makes the total fail to load, and the error dialog is
     * shown. Cancelling the dialog and pressing continue anyway must leave the button enabled and
     * place no order.
     */
    @Test
    fun aFailedGooglePayTotalShowsTheErrorAndTheContinueButtonPlacesNoOrder() {
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"googlePayEnabled\": true, \"merchantCode\": \"pk_stub\", ") }
        AppRun.backend.fail("shopify/shipping-rate-tax")
        PaymentsClient.answerWith(googlePaySheetPaid())
        HttpUtils.answerWithToken("tok_stub")
        startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 1)
        AppRun.launch(GooglePayActivity::class.java)
        val checkout = follow(GooglePayCheckoutActivity::class.java)
        AppRun.runUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals(checkout.getString(R.string.google_pay_error_dialog_message), dialogText())
        // The customer cancels the dialog and continues all the same.
        ShadowDialog.getLatestDialog().cancel()
        click(checkout, R.id.continueOrderButton)
        AppRun.runUntil { true }
        assertTrue(checkout.findViewById<View>(R.id.continueOrderButton).isEnabled)
        assertTrue(BasketRoutes.orders().isEmpty())
    }

    /**
     * A cancelled sheet finishes GooglePayActivity without starting the checkout screen. No order
     * reaches the stub.
     */
    @Test
    fun aCancelledGooglePaySheetClosesWithoutAnOrder() {
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"googlePayEnabled\": true, \"merchantCode\": \"pk_stub\", ") }
        PaymentsClient.cancelSheet()
        startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 1)
        val sheet = AppRun.launch(GooglePayActivity::class.java)
        AppRun.runUntil { sheet.isFinishing }
        assertNull(shadowOf(AppRun.app).nextStartedActivity)
        assertTrue(BasketRoutes.orders().isEmpty())
    }

    /**
     * The screen shows 120.00 as the highest bid. A bid of 110.00 gets the not-enough dialog,
     * while 130.00 is sent to the stub. After the product cache is reset and reloaded by handle, a
     * reopened screen must show 130.00. Then 125.00 is refused, and the stub still holds exactly
     * one bid.
     */
    @Test
    fun aPublicBidMustExceedTheHighestBidWhichTheProductReopenedByItsLinkThenShows() {
        startToMain()
        // The result is discarded; the fetch only makes the product known to the app before the
        // bid screen looks it up by id.
        product("basket-coat-auction")
        val intent = Intent(AppRun.app, AuctionBidActivity::class.java).putExtra("PRODUCT_ID_EXTRA", "basket-coat-auction")
        val bid = AppRun.launch(AuctionBidActivity::class.java, intent)
        assertTrue(texts(bid).any { it.contains("120.00") })
        app.bookmarks.BookmarkUtils.setAmount(bid.findViewById(R.id.bidAmountEditText), BigDecimal("110.00"))
        click(bid, R.id.placeBidButton)
        assertEquals(bid.getString(R.string.auction_bid_not_enough), dialogText())
        app.bookmarks.BookmarkUtils.setAmount(bid.findViewById(R.id.bidAmountEditText), BigDecimal("130.00"))
        click(bid, R.id.placeBidButton)
        AppRun.runUntil { BasketRoutes.bids().isNotEmpty() }
        assertEquals("130.00", JSONObject(BasketRoutes.bids().single()).getString("bidAmount"))
        // The app's reset (as a language change runs it) drops the loaded products; the link loads it again.
        component.productsService.reset()
        component.productService.fetchProductByHandle("basket-coat-auction").blockingFirst()
        val again = AppRun.launch(AuctionBidActivity::class.java, intent)
        assertTrue(texts(again).toString(), texts(again).any { it.contains("130.00") })
        app.bookmarks.BookmarkUtils.setAmount(again.findViewById(R.id.bidAmountEditText), BigDecimal("125.00"))
        click(again, R.id.placeBidButton)
        assertEquals(again.getString(R.string.auction_bid_not_enough), dialogText())
        assertEquals(1, BasketRoutes.bids().size)
    }

    /**
     * The replace only takes effect if info.json holds that exact icon setting. The product is
     * bookmarked before the tab opens, and pressing the text must keep it bookmarked instead of
     * toggling it off.
     */
    @Test
    fun theBasketsWishlistTextKeepsAProductAlreadyInTheWishlist() {
        AppRun.backend.edit("info.json") { it.replace("\"wishlistButtonStyle\": \"icon\"", "\"wishlistButtonStyle\": \"text\"") }
        val main = startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 1)
        component.bookmarkRepository.addBookmark("basket-tee", null)
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(2).itemId
        AppRun.runUntil { main.findViewById<TextView>(R.id.addToWishlistTextView)?.isShown == true }
        main.findViewById<TextView>(R.id.addToWishlistTextView).performClick()
        assertTrue(component.bookmarkRepository.isBookmarked("basket-tee"))
    }

    @Test
    fun theWishlistTabShowsBookmarksAddedAndRemovedAndTheLegacyOnesMoveOver() {
        // commit() writes synchronously before the app starts, so the repository sees the legacy
        // JSON list when it first loads.
        prefs.preferences.edit().putString("bookmarks", "[\"basket-cap\"]").commit()
        val main = startToMain()
        val bookmarks = component.bookmarkRepository
        bookmarks.toggleBookmark("basket-tee", null)
        // The migrated legacy bookmark keeps first place, and a toggled bookmark is added after
        // it.
        assertEquals(listOf("basket-cap", "basket-tee"), bookmarks.bookmarks().map { it.productId })
        // Menu item index 3 is the Wishlist tab.
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(3).itemId
        AppRun.runUntil { texts(main).containsAll(listOf("Organic Cotton Tee", "Canvas Cap")) }
        bookmarks.toggleBookmark("basket-tee", null)
        assertEquals(listOf("basket-cap"), bookmarks.bookmarks().map { it.productId })
    }

    /**
     * The same credit setup as the waiting-for-approval test, but isManuallyApproved lets the
     * review screen open. Continuing places a credit order for the reviewed total, shows the
     * success dialog, empties the basket and finishes the checkout screen.
     */
    @Test
    fun anApprovedCustomerPaysWithCreditAfterReviewingTheShippingRateAndTotals() {
        AppRun.backend.edit("info.json") {
            it.replaceFirst("{", "{\"checkoutV2Enabled\": true, \"payWithCreditEnabled\": true, \"creditCheckoutEnabled\": true, \"requiresApproval\": true, ")
        }
        val main = startToMain()
        prefs.customer = Customer(id = "c1", email = "credit.customer@example.com", firstName = "Ada", lastName = "Lovelace",
            shippingAddress = address, billingAddress = address, phoneNumber = "+447400123456", isManuallyApproved = true)
        basket.addItem(product("basket-tee"), "basket-tee-s", 2)
        checkoutFromTheBasketTab(main, "Organic Cotton Tee")
        val checkout = follow(CheckoutActivityV2::class.java)
        click(checkout, R.id.payWithCreditButton)
        val review = follow(CreditCheckoutReviewActivity::class.java)
        // 40.00 of tees, standard delivery 4.95 (the first rate), 20% tax on the tees 8.00: 52.95.
        val shown = texts(review)
        assertTrue(shown.toString(), shown.contains("Standard delivery"))
        for (amount in listOf("40.00", "4.95", "8.00", "52.95")) assertTrue("$amount in $shown", shown.any { it.contains(amount) })
        click(review, R.id.continueButton)
        // Both must hold before reading the dialog. The dialog alone could appear before the order
        // is recorded.
        AppRun.runUntil { BasketRoutes.orders().isNotEmpty() && ShadowDialog.getLatestDialog() != null }
        assertEquals(review.getString(R.string.credit_payment_success_dialog_message), dialogText())
        val order = JSONObject(BasketRoutes.orders().single())
        assertEquals("credit" to "52.95", order.getString("kind") to order.getString("total"))
        assertTrue(basket.getBasket().isEmpty())
        AppRun.runUntil { checkout.isFinishing }
    }

    /**
     * With useCheckoutWebView on, the checkout URL goes to an in-app WebView screen instead of an
     * ACTION_VIEW intent. Its CHECKOUT_URL extra must be under the stub's checkouts/ path and must
     * be the URL the WebView last loaded. Paying on that page completes the checkout for one tee
     * at 20.00.
     */
    @Test
    fun withTheCheckoutWebViewTheWebCheckoutOpensInTheAppAndItsPaymentCompletesTheCheckout() {
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"useCheckoutWebView\": true, \"skipInAppReview\": true, ") }
        val main = startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 1)
        checkoutFromTheBasketTab(main, "Organic Cotton Tee")
        val checkout = follow(CheckoutActivity::class.java)
        continueAsAda(checkout)
        val web = follow(CheckoutWebViewActivity::class.java)
        val webUrl = web.intent.getStringExtra("CHECKOUT_URL")!!
        assertTrue(webUrl, webUrl.startsWith(AppRun.backend.baseUrl() + "checkouts/"))
        assertEquals(webUrl, shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        payOnTheWebPage(webUrl)
        AppRun.runUntil { checkout.isFinishing }
        assertTrue(basket.getBasket().isEmpty())
        assertEquals("20.00", JSONObject(BasketRoutes.orders().single()).getString("total"))
    }

    /**
     * A stored FCM token and a bookmark of a sold-out variation make the wishlist row show "notify
     * me". Pressing it must record the token, product id and variation id, joined by "|", at the
     * product stub. The label then changes to the remove-notification text.
     */
    @Test
    fun aSoldOutWishlistVariationAsksToBeNotifiedOfItsRestock() {
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"showBookmarkVariations\": true, \"restockEnabled\": true, ") }
        val main = startToMain()
        component.vennSharedPreferences.putFcmToken("device-7")
        // The product page's 7001 in its sold-out variation 70012 (ProductRoutes' products take restock requests).
        component.bookmarkRepository.toggleBookmark("7001", "70012")
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(3).itemId
        AppRun.runUntil { all(main.window.decorView, BookmarkWithVariationView::class.java).isNotEmpty() }
        val row = all(main.window.decorView, BookmarkWithVariationView::class.java).single()
        val notifyMe = row.findViewById<TextView>(R.id.notifyMeTextView)
        AppRun.runUntil { notifyMe.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.notify_me), notifyMe.text.toString())
        notifyMe.performClick()
        AppRun.runUntil { "device-7|7001|70012" in stubs.ProductRoutes.restockNotifications() }
        AppRun.runUntil { notifyMe.text.toString() == main.getString(R.string.remove_notification) }
    }

    /**
     * With basketItemV2Enabled, a row's variation button opens the variant sheet in basket mode.
     * Pressing the second button (M) closes the sheet and changes the line's variation while
     * keeping quantity 2.
     */
    @Test
    fun aBasketRowsVariationSheetSwapsTheVariationAndKeepsTheQuantity() {
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"basketItemV2Enabled\": true, ") }
        val main = startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 2)
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(2).itemId
        AppRun.runUntil { main.findViewById<View>(R.id.productVariationButton) != null }
        pressVariation(main.findViewById(R.id.productVariationButton))
        val sheet = follow(BookmarkVariantBottomSheetActivity::class.java)
        assertEquals("dialogTypeBasket", sheet.intent.getStringExtra("DIALOG_TYPE_EXTRA"))
        val buttons = all(sheet.findViewById(R.id.variationsLayout), com.dorravex.ui.basket.ProductVariationButton::class.java)
        assertEquals(listOf("S", "M", "L"), buttons.map { AppRun.texts(it).first() })
        pressVariation(buttons[1])
        assertTrue(sheet.isFinishing)
        assertEquals(listOf(BasketItem("basket-tee", "basket-tee-m", 2)), basket.getBasket())
    }

    /**
     * Cache entries give each variation an amount and a quantity. Only ring-6 with quantity 2 goes
     * into the bid's basket; the quantity-0 entry for ring-8 is left out. The bid amount is the
     * 90.00 passed to openAuctionBid, which equals 45.00 × 2.
     */
    @Test
    fun aPrivateBidGoesInPerVariationAtTheAmountThePageTotalled() {
        val main = startToMain()
        product("basket-ring-auction")
        component.itemCache.entries = hashMapOf(
            "basket-ring-auction-6" to app.modular.product.VariationBid(BigDecimal("45.00"), 2),
            "basket-ring-auction-8" to app.modular.product.VariationBid(BigDecimal("50.00"), 0),
        )
        main.navigator.openAuctionBid("basket-ring-auction", BigDecimal("90.00"))
        val bid = follow(AuctionBidActivity::class.java)
        click(bid, R.id.placeBidButton)
        AppRun.runUntil { BasketRoutes.bids().isNotEmpty() }
        val placed = JSONObject(BasketRoutes.bids().single())
        assertEquals("private_auction" to "90.00", placed.getString("bidType") to placed.getString("bidAmount"))
        val lines = placed.getJSONArray("basket")
        assertEquals(1, lines.length())
        assertEquals("basket-ring-auction-6" to 2, lines.getJSONObject(0).getString("variationId") to lines.getJSONObject(0).getInt("quantity"))
        AppRun.runUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals(bid.getString(R.string.auction_bid_success), dialogText())
    }

    /**
     * Opening the product page over the Basket tab and going back must show the basket again. The
     * container must hold exactly one child fragment, not a second basket stacked on the first.
     */
    @Test
    fun backFromAProductOpenedFromTheBasketTabShowsTheBasketOnce() {
        val main = startToMain()
        basket.addItem(product("basket-tee"), "basket-tee-s", 1)
        main.binding.bottomNavigation.selectedItemId = main.binding.bottomNavigation.menu.getItem(2).itemId
        AppRun.runUntil { texts(main).contains("Organic Cotton Tee") }
        // The product page over the tab, as a row's tap opens it.
        main.navigator.openProduct("basket-tee", false)
        AppRun.runUntil { main.supportFragmentManager.fragments.any { it is app.pdp.PdpFragment } }
        main.onBackPressedDispatcher.onBackPressed()
        AppRun.runUntil { texts(main).contains("Organic Cotton Tee") }
        // Collects fragments recursively through child managers, because the basket container sits
        // below the activity's top-level fragments.
        fun nested(fragments: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
            fragments.flatMap { listOf(it) + nested(it.childFragmentManager.fragments) }
        val container = nested(main.supportFragmentManager.fragments).filterIsInstance<app.basket.BasketContainerFragment>().single()
        assertEquals(1, container.childFragmentManager.fragments.size)
    }

    /** A variation button's own button pressed (the button takes the click listener). */
    private fun pressVariation(variation: View) = all(variation, Button::class.java).first().performClick()

    /**
     * The cast to Hilt's GeneratedComponentManager throws ClassCastException for an activity that
     * is not Hilt-generated. The navigator comes from that activity's component.
     */
    private val androidx.fragment.app.FragmentActivity.navigator
        get() = ((this as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.core.AppActivityComponent).navigator
}
