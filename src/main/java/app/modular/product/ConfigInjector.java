/*
 * AbstractModuleView's fallback for any variant outside 0 to 15.
 */
package app.modular.product;

public interface ConfigInjector {
    public void inject(VRichProductDescription vRichProductDescription);
}
