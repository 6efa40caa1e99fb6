/*
 * Implementations fill the fragment's injected members when it is passed in.
 */
package orderlist;

import products.orders.ui.ProductsFromOrdersFragment;

/**
 * Injection entry point that supplies ProductsFromOrdersFragment's (the list of products from the
 * customer's orders) dependencies.
 */
public interface OrdersListInjector {
    void injectProductsFromOrders(ProductsFromOrdersFragment fragment);
}
