package app

import android.content.Intent
import app.core.AppComponent
import app.orders.OrdersFragment
import app.orders.OrdersFragment2
import app.storage.SharedPreferencesAppDataStore
import com.dorravex.android.application.MainApplication
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orders2.OrderState
import orders2.ViewState

/** Orders: the orders list and an order's detail. */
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
    fun theOrdersListLoadsTheCustomersOrdersProcessingFirst() {
        signIn("jane@example.com")
        val main = startToMain()
        main.router.openOrdersList()
        AppRun.runFramesUntil { main.shown<OrdersFragment>() != null }
        val orders = main.shown<OrdersFragment>()!!
        AppRun.runFramesUntil { orders.viewModel.viewState.value is ViewState.Ready }
        assertEquals("Orders", main.texts().first())
        // The backend answers newest first (1004, 1003, 1001); the list sorts by status, keeping that order within one.
        val loaded = (orders.viewModel.viewState.value as ViewState.Ready).orders
        assertEquals(listOf("1003", "1004", "1001"), loaded.map { it.orderId })
        assertEquals(listOf(OrderState.Status.Processing, OrderState.Status.Completed, OrderState.Status.Completed), loaded.map { it.status })
        assertEquals(listOf(1, 1, 3), loaded.map { it.productsCount })
        assertEquals("£104.00", loaded.last().totalAmount)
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
    fun anOrderShowsItsStatusAddressAndTotal() {
        signIn("jane@example.com")
        val main = startToMain()
        main.router.openOrder("1003")
        AppRun.runFramesUntil { main.texts().contains("Order 1003") }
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
}
