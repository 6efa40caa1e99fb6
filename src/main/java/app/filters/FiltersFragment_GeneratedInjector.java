/*
 * Declares the single injection method, which the fragment's generated component object
 * implements.
 */
package app.filters;

/**
 * Injection entry point for FiltersFragment (its Hilt base, Subscriber, calls it on attach).
 */
public interface FiltersFragment_GeneratedInjector {
    void injectFiltersFragment(FiltersFragment filtersFragment);
}
