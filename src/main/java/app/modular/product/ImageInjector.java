/*
 * AbstractModuleView uses this for variant 15, passing a ReviewCardsView.
 */
package app.modular.product;

public interface ImageInjector {
    public void inject(ReviewCardsView reviewCardsView);
}
