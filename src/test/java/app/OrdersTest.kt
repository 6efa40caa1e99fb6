package app

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.AppComponent
import app.orders.OrdersFragment
import app.orders.OrdersFragment2
import app.storage.SharedPreferencesAppDataStore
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
import orders2.ViewState

/** Orders: the orders list, an order's detail, products from orders and the push topic worker. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    @Before
    fun backend() {
        AppRun.backend.reset()
    }

    private val component get() = (AppRun.app as MainApplication).generatedComponent() as AppComponent

    /** A signed-in customer, as the session preferences hold one after login. */
    private fun signIn(email: String, firstName: String = "Jane", lastName: String = "Doe") {
        (component.vennSharedPreferences as SharedPreferencesAppDataStore).apply {
            this.email = email
            this.firstName = firstName
            this.lastName = lastName
        }
    }

    private fun startToMain(): MainActivity {
        AppRun.launch(SplashActivity::class.java, Intent(AppRun.app, SplashActivity::class.java))
        val next = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return AppRun.launch(MainActivity::class.java, next)
    }

    private fun MainActivity.texts() = AppRun.composeTexts(window.decorView)

    private inline fun <reified T> MainActivity.shown(): T? =
        supportFragmentManager.findFragmentById(com.lazyoaf.android.R.id.fragmentContainer) as? T

    @Test
    fun theOrdersListShowsTheCustomersOrdersGroupedByStatusProcessingFirst() {
        signIn("jane@example.com")
        val main = startToMain()
        main.router.openOrdersList()
        AppRun.runFramesUntil { main.texts().any { it.startsWith("Order ") } }
        val texts = main.texts()
        assertEquals("Orders", texts.first())
        // The backend answers newest first (1004, 1003, 1001); the list sorts by status, keeping that order within one.
        assertEquals(listOf("Order 1003", "Order 1004", "Order 1001"), texts.filter { it.startsWith("Order ") })
        assertEquals(listOf("Processing", "Completed"), texts.filter { it == "Processing" || it == "Completed" })
        assertTrue(texts.indexOf("Processing") < texts.indexOf("Order 1003") && texts.indexOf("Order 1003") < texts.indexOf("Completed"))
        assertTrue(texts.contains("3 items, total £104.00"))
        assertTrue(texts.contains("Status: Processing"))
    }

    @Test
    fun aCustomerWithNoOrdersSeesTheEmptyMessage() {
        signIn("new@example.com")
        val main = startToMain()
        main.router.openOrdersList()
        AppRun.runFramesUntil { main.texts().contains("You have no orders yet") }
        assertFalse(main.texts().any { it.startsWith("Order ") })
    }

    @Test
    fun aFailedLoadLeavesTheListLoadingWithoutTheEmptyMessage() {
        signIn("jane@example.com")
        AppRun.backend.fail("shopify/orders")
        val main = startToMain()
        main.router.openOrdersList()
        val orders = main.shown<OrdersFragment>()!!
        AppRun.runFramesUntil { orders.viewModel.viewState.value == ViewState.Error }
        assertEquals(listOf("Orders"), main.texts())
    }

    @Test
    fun viewingAnOrderOpensItsDetailWithTheAddressAndTotal() {
        signIn("jane@example.com")
        val main = startToMain()
        main.router.openOrdersList()
        AppRun.runFramesUntil { main.texts().contains("View order") }
        AppRun.clickComposeText(main.window.decorView, "View order")
        AppRun.runFramesUntil { main.shown<OrdersFragment2>() != null && main.texts().contains("Order 1003") }
        assertEquals("1003", main.shown<OrdersFragment2>()!!.orderId)
        val texts = main.texts()
        assertTrue(texts.contains("Processing"))
        assertTrue(texts.contains("Jane Doe\n+44 113 496 0000\n12 Mill Lane\nFlat 3\nLeeds LS1 4AB"))
        assertTrue(texts.contains("1 items, total £59.00"))
    }

    @Test
    fun anOrderWithoutAFullAddressShowsNoAddress() {
        signIn("sam@example.com", "Sam", "Lee")
        val main = startToMain()
        main.router.openOrder("1002")
        AppRun.runFramesUntil { main.texts().contains("Order 1002") }
        val texts = main.texts()
        assertTrue(texts.contains("Completed"))
        assertFalse(texts.any { it.contains("4 Quay Street") })
    }

    // ---- push topics ------------------------------------------------------------------------

    private val prefs get() = component.vennSharedPreferences

    /** Runs the topic worker as login and logout enqueue it: WorkManager, through the app's worker factory. */
    private fun runTopicWorker(): WorkInfo.State {
        val request = OneTimeWorkRequest.from(PushNotificationTopicSubscriptionWorker::class.java)
        val work = WorkManager.getInstance(AppRun.app)
        work.enqueue(request)
        AppRun.runUntil { work.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        return work.getWorkInfoById(request.id).get()!!.state
    }

    /** Firebase Messaging's queue of topic operations ("S!topic" subscribes, "U!topic" unsubscribes). */
    private fun topicOperations(): List<String> =
        AppRun.app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
            .getString("topic_operation_queue", "").orEmpty().split(",").filter { it.isNotEmpty() }

    @Test
    fun theTopicWorkerSubscribesToTheOrderedProductsAndDropsTheOldTopics() {
        signIn("jane@example.com")
        startToMain()
        prefs.putSubscribedProductsFromOrdersNotificationTopics(listOf("canvas-tote"))
        assertEquals(WorkInfo.State.SUCCEEDED, runTopicWorker())
        // Only the products tagged with the config's purchases tag ("purchases"), each once.
        assertEquals(listOf("linen-shirt", "ribbed-knit-jumper"), prefs.getSubscribedProductsFromOrdersNotificationTopics())
        AppRun.runUntil { topicOperations().containsAll(listOf("U!canvas-tote", "S!linen-shirt", "S!ribbed-knit-jumper")) }
    }

    @Test
    fun theTopicWorkerDropsEveryTopicWhenNoOneIsSignedInOrTheFeatureIsOff() {
        startToMain()
        prefs.putSubscribedProductsFromOrdersNotificationTopics(listOf("canvas-tote"))
        assertEquals(WorkInfo.State.SUCCEEDED, runTopicWorker())
        AppRun.runUntil { topicOperations().contains("U!canvas-tote") }

        AppRun.backend.edit("info.json") { it.replace("\"productsFromOrdersEnabled\": true", "\"productsFromOrdersEnabled\": false") }
        signIn("jane@example.com")
        startToMain()
        prefs.putSubscribedProductsFromOrdersNotificationTopics(listOf("linen-shirt"))
        assertEquals(WorkInfo.State.SUCCEEDED, runTopicWorker())
        AppRun.runUntil { topicOperations().contains("U!linen-shirt") }
        assertFalse(topicOperations().any { it.startsWith("S!") && it != "S!all" })
    }

    @Test
    fun aFailedLoadKeepsTheSubscriptions() {
        signIn("jane@example.com")
        AppRun.backend.fail("shopify/products-from-orders")
        startToMain()
        prefs.putSubscribedProductsFromOrdersNotificationTopics(listOf("linen-shirt"))
        assertEquals(WorkInfo.State.FAILED, runTopicWorker())
        assertEquals(listOf("linen-shirt"), prefs.getSubscribedProductsFromOrdersNotificationTopics())
        assertFalse(topicOperations().contains("U!linen-shirt"))
    }
}
