/*
 * Component contract that BaseHiltFragment.inject uses to inject a ProductListFragment.
 */
package app.productlist;

public interface MenuFragmentInjector {
    void injectBrandMenuBuilder(ProductListFragment fragment);
}
