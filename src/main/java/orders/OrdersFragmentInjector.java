/*
 * Called with the fragment, whose dependencies are then filled.
 */
package orders;

import app.orders.OrdersFragment;

/**
 * Injection entry point that supplies OrdersFragment's (the orders list's) dependencies.
 */
public interface OrdersFragmentInjector {
    void injectOrdersFragment(OrdersFragment fragment);
}
