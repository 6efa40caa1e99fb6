/*
 * Holds an injected BasketDialogListener and wraps it in a RouterNavigator. The getter builds a
 * new navigator on every read of navigator.
 */
package checkout

import androidx.fragment.app.Fragment
import app.ui.util.BasketDialogListener
import javax.inject.Inject
import ui.Navigator
import ui.RouterNavigator

/**
 * The in-app checkout screen, whose actions ([checkout.screen.CheckoutAction]) ObserverDispatcher
 * (kind 5) carries out. The first commit keeps only what that dispatcher reads: the companion and
 * the navigator; the app checks out in CheckoutActivity.
 */
class CheckoutFragment : Fragment() {

    companion object

    /**
     * Read only through navigator; as a lateinit, it throws if read before injection has set it.
     */
    @Inject lateinit var router: BasketDialogListener

    val navigator: Navigator get() = RouterNavigator(router)
}
