/*
 * Called with the fragment, whose dependencies are then filled.
 */
package orders;

import app.orders.OrdersFragment2;

/**
 * Injection entry point that supplies OrdersFragment2's (a single order's) dependencies.
 */
public interface OrderDetailInjector {
    void injectOrderDetail(OrdersFragment2 fragment);
}
