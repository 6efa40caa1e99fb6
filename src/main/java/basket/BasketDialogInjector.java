/*
 * Declares the single inject hook for a BasketFragment.
 */
package basket;

import app.basket2.BasketFragment;

/**
 * Injection entry point for the Compose basket fragment; called once from ProductListViewModel.inject.
 */
public interface BasketDialogInjector {

    void inject(BasketFragment fragment);
}
