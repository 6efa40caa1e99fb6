/*
 * The fragment component implements this and sets fields according to the screen's concrete class.
 */
package app.brands;

/**
 * Implemented by the component to inject the brands screens that extend HiltBrandsFragmentBase
 * (the A-Z brands screen in both forms, and the brand tabs).
 */
public interface BrandsFragmentInjector {
    void injectBrandsFragment(HiltBrandsFragmentBase fragment);
}
