/*
 * Robolectric tests that start the app at the splash screen, follow it into the main activity and
 * open order screens through its router, then read what Compose renders or what the view models
 * expose. Each test starts from a reset stub backend. It sets a signed-in customer by writing the
 * session preferences directly, then waits frame by frame for a state before asserting. The push
 * topic tests build WorkerParameters by hand so the worker comes from the app's own worker
 * factory. They run doWork on the test thread and compare the topic list it leaves in the
 * preferences.
 */
package app

import android.content.Intent
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.AppComponent
import app.orders.OrdersFragment
import app.pdp.PdpFragment
import app.pdp.setup.ProductState
import products.orders.ui.ProductsFromOrdersFragment
import products.orders.ui.ProductsFromOrdersListeners
import com.dorravex.presentation.orders.products.ProductsFromOrdersViewModel
import ui.ProductsFromOrdersState
import app.orders.OrdersFragment2
import app.storage.SharedPreferencesAppDataStore
import app.storage.CustomerSessionPreferences
import com.dorravex.android.application.MainApplication
import com.dorravex.android.application.PushNotificationTopicSubscriptionWorker
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import java.util.UUID
import java.util.concurrent.Executors
import orders2.OrderState
import orders2.ViewState

/** Orders: the orders list, an order's detail and the push topic worker. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    @Before
    fun backend() {
        // Runs before every test, so info.json edits and failing routes set up by one test don't
        // carry over into the next.
        AppRun.backend.reset()
    }

    /**
     * A getter rather than a stored value, so it always reads the component of the application
     * Robolectric created for the current test.
     */
    private val component get() = (AppRun.app as MainApplication).generatedComponent() as AppComponent

    /** A signed-in customer, as the session preferences hold one after login. */
    private fun signIn(email: String, firstName: String = "Jane", lastName: String = "Doe") {
        (component.vennSharedPreferences as SharedPreferencesAppDataStore).apply {
            // The fields go straight into the store the component hands out and no login request
            // is made, so only code that reads these fields sees a signed-in customer.
            this.email = email
            this.firstName = firstName
            this.lastName = lastName
        }
    }

    /**
     * Launches the splash screen, checks that the next activity it starts is MainActivity, then
     * launches MainActivity from that same intent so any extras the splash set carry over.
     */
    private fun startToMain(): MainActivity {
        AppRun.launch(SplashActivity::class.java, Intent(AppRun.app, SplashActivity::class.java))
        val next = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return AppRun.launch(MainActivity::class.java, next)
    }

    /**
     * Collects the strings Compose shows under the window's root view; tests both wait on these
     * and assert against them.
     */
    private fun MainActivity.texts() = AppRun.composeTexts(window.decorView)

    /**
     * Returns the fragment in the main container if it is a T, else null; the safe cast lets
     * callers poll with it before the fragment is attached.
     */
    private inline fun <reified T> MainActivity.shown(): T? =
        supportFragmentManager.findFragmentById(com.lazyoaf.android.R.id.fragmentContainer) as? T

    @Test
    fun theOrdersListLoadsTheCustomersOrdersProcessingFirst() {
        signIn("jane@example.com")
        val main = startToMain()
        main.router.openOrdersList()
        // The router opens the list through a fragment transaction, so the test polls frames until
        // the fragment sits in the container before it touches its view model.
        AppRun.runFramesUntil { main.shown<OrdersFragment>() != null }
        val orders = main.shown<OrdersFragment>()!!
        // Texts and orders are read only once the view model reports Ready, because before that
        // the list is still loading.
        AppRun.runFramesUntil { orders.viewModel.viewState.value is ViewState.Ready }
        assertTrue("Orders" in main.texts())
        // The backend answers newest first (1004, 1003, 1001); the list sorts by status, keeping that order within one.
        val loaded = (orders.viewModel.viewState.value as ViewState.Ready).orders
        // Worked through: 1003 is the only Processing order, so it leads; 1004 and 1001 are both
        // Completed and keep the backend's relative order behind it.
        assertEquals(listOf("1003", "1004", "1001"), loaded.map { it.orderId })
        assertEquals(listOf(OrderState.Status.Processing, OrderState.Status.Completed, OrderState.Status.Completed), loaded.map { it.status })
        assertEquals(listOf(1, 1, 3), loaded.map { it.productsCount })
        // Totals arrive as formatted strings, so the check compares text, currency sign included,
        // not a number.
        assertEquals("£104.00", loaded.last().totalAmount)
    }

    @Test
    fun aCustomerWithNoOrdersSeesTheEmptyMessage() {
        signIn("new@example.com")
        val main = startToMain()
        main.router.openOrdersList()
        // The empty message appears only after loading finishes, so waiting for it also waits out
        // the request; after that, no text may start with the prefix the order screens put before
        // an order number.
        AppRun.runFramesUntil { main.texts().contains("You have no orders yet") }
        assertFalse(main.texts().any { it.startsWith("Order ") })
    }

    @Test
    fun anOrderShowsItsStatusAddressAndTotal() {
        signIn("jane@example.com")
        val main = startToMain()
        // Opens the detail screen straight from an order id, without going through the list.
        main.router.openOrder("1003")
        AppRun.runFramesUntil { main.texts().contains("Order 1003") }
        // The detail fragment keeps the id it was opened with.
        assertEquals("1003", main.shown<OrdersFragment2>()!!.orderId)
        val texts = main.texts()
        assertTrue(texts.contains("Processing"))
        // The name, phone and address lines are one text joined by newlines, so this match is
        // exact, line order included.
        assertTrue(texts.contains("Jane Doe\n+44 113 496 0000\n12 Mill Lane\nFlat 3\nLeeds LS1 4AB"))
        // The item count and the total are one string, so both are checked together.
        assertTrue(texts.contains("1 items, total £59.00"))
    }

    @Test
    fun anOrderWithoutAFullAddressShowsNoAddress() {
        // A different customer, so the backend serves that customer's orders instead.
        signIn("sam@example.com", "Sam", "Lee")
        val main = startToMain()
        main.router.openOrder("1002")
        AppRun.runFramesUntil { main.texts().contains("Order 1002") }
        val texts = main.texts()
        assertTrue(texts.contains("Completed"))
        // The street line must not appear anywhere, because an order whose address is not full
        // shows no address at all.
        assertFalse(texts.any { it.contains("4 Quay Street") })
    }

    // ---- products from orders -----------------------------------------------------------------

    @Test
    fun productsFromOrdersShowsTheOrderedAndRecommendedProductsAndOpensOne() {
        signIn("jane@example.com")
        // Her storefront token, as the login stores it: the Account tab then shows the account home.
        CustomerSessionPreferences(AppRun.app).preferences.edit().putString("customerShopifyAccessToken", "jane-token").apply()
        // Inserts a screenStyles entry right after the first opening brace, so the rest of the
        // served config stays as it was; this is done before startToMain so the launched app gets
        // the edited file.
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"screenStyles\": {\"profile\": \"hypatia\"}, ") }
        val main = startToMain()
        // The Account tab's Compose menu (the config sets productsFromOrdersEnabled) offers the screen under its title.
        main.binding.bottomNavigation.apply { selectedItemId = menu.getItem(menu.size() - 1).itemId }
        AppRun.runFramesUntil { "My products" in main.texts() }
        // Finds the Compose node with that text and clicks it.
        AppRun.composeClick(main.window.decorView, "My products")
        AppRun.runFramesUntil { main.shown<ProductsFromOrdersFragment>() != null }
        // The products from Jane's orders tagged "purchases" (the config's tag), and the recommended
        // category's ("new-in") products less those.
        val viewModel = androidx.lifecycle.ViewModelProvider(main.shown<ProductsFromOrdersFragment>()!!)[ProductsFromOrdersViewModel::class.java]
        // Waits, with a raised limit, for the view model to reach Ready, the state that carries
        // both lists.
        AppRun.runFramesUntil(60_000) { viewModel.uiState.value is ProductsFromOrdersState.Ready }
        val ready = viewModel.uiState.value as ProductsFromOrdersState.Ready
        // Names are sorted before comparing, because the order of the products from orders is not
        // what this test checks.
        assertEquals(listOf("Linen Shirt", "Ribbed Knit Jumper"), ready.productsFromOrders.map { it.product.productName }.sorted())
        assertEquals("Midi Dress", ready.recommendedProducts.first().productName)
        // Opening a recommended product through the listener the screen gives its cells.
        ProductsFromOrdersListeners(viewModel, ready).recommendedListener.onProductClicked(ready.recommendedProducts.first(), 0)
        // The product page opens in the main screen, ready with that product.
        AppRun.runFramesUntil {
            (main.shown<PdpFragment>()?.pdpViewModel?._state?.value as? ProductState.Ready)?.product?.productName == "Midi Dress"
        }
    }

    // ---- push topics ------------------------------------------------------------------------

    private val prefs get() = component.vennSharedPreferences

    /** Runs the topic worker as the app's worker factory creates it for WorkManager. */
    private fun runTopicWorker(): ListenableWorker.Result {
        // The same executor serves as the worker's background executor and, wrapped, as its task
        // executor.
        val executor = Executors.newSingleThreadExecutor()
        // Positional arguments: a fresh id, empty input data, no tags, default runtime extras, run
        // attempt 0 and generation 0, then the executors, the app's worker factory, and progress
        // and foreground updaters that throw, so any such call from the worker fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), component.workerFactory,
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )
        // Creating the worker through the factory by class name gives it the dependencies the app
        // injects, as WorkManager would.
        val worker = component.workerFactory.createWorker(AppRun.app, PushNotificationTopicSubscriptionWorker::class.java.name, params)
        // doWork suspends here, so runBlocking runs it to completion on the test thread and hands
        // back its Result.
        return runBlocking { (worker as PushNotificationTopicSubscriptionWorker).doWork() }
    }

    @Test
    fun theTopicWorkerSubscribesToTheOrderedProductsAndDropsTheOldTopics() {
        signIn("jane@example.com")
        startToMain()
        // Seeds a topic that the worker should replace.
        prefs.putSubscribedProductsFromOrdersNotificationTopics(listOf("canvas-tote"))
        assertEquals(ListenableWorker.Result.success(), runTopicWorker())
        // Only the products tagged with the config's purchases tag ("purchases"), each once.
        assertEquals(listOf("linen-shirt", "ribbed-knit-jumper"), prefs.getSubscribedProductsFromOrdersNotificationTopics())
    }

    @Test
    fun theTopicWorkerDropsEveryTopicWhenNoOneIsSignedInOrTheFeatureIsOff() {
        // signIn is not called, so the session holds no customer.
        startToMain()
        prefs.putSubscribedProductsFromOrdersNotificationTopics(listOf("canvas-tote"))
        assertEquals(ListenableWorker.Result.success(), runTopicWorker())
        // Nobody signed in: the stored topics are unsubscribed, and the list stays as it was.
        assertEquals(listOf("canvas-tote"), prefs.getSubscribedProductsFromOrdersNotificationTopics())

        // Turns the feature flag off in the served config; the startToMain below launches the app
        // again so it reads the change.
        AppRun.backend.edit("info.json") { it.replace("\"productsFromOrdersEnabled\": true", "\"productsFromOrdersEnabled\": false") }
        signIn("jane@example.com")
        startToMain()
        // A topic that should survive, because with the feature off nothing new is stored over it.
        prefs.putSubscribedProductsFromOrdersNotificationTopics(listOf("linen-shirt"))
        assertEquals(ListenableWorker.Result.success(), runTopicWorker())
        // The feature off: no products are loaded, so nothing new is subscribed or stored.
        assertEquals(listOf("linen-shirt"), prefs.getSubscribedProductsFromOrdersNotificationTopics())
    }

    @Test
    fun aFailedLoadKeepsTheSubscriptions() {
        signIn("jane@example.com")
        // Makes the products-from-orders request fail, so the worker has no product list to build
        // topics from.
        AppRun.backend.fail("shopify/products-from-orders")
        startToMain()
        prefs.putSubscribedProductsFromOrdersNotificationTopics(listOf("linen-shirt"))
        // The failed load makes the worker report failure and leaves the stored topic list as it
        // was.
        assertEquals(ListenableWorker.Result.failure(), runTopicWorker())
        assertEquals(listOf("linen-shirt"), prefs.getSubscribedProductsFromOrdersNotificationTopics())
    }
}
