/*
 * Injection entry point that fills a CategoryMenuAdapter's dependencies from the component.
 */
package discover;

public interface ScreenInjector {
    void injectScreen(CategoryMenuAdapter categoryMenuAdapter);
}
