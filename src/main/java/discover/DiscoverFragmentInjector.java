/*
 * Injection entry point that fills a CategoriesFragment's dependencies from the component.
 */
package discover;

public interface DiscoverFragmentInjector {
    void injectDiscoverFragment(CategoriesFragment categoriesFragment);
}
