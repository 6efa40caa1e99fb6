/*
 * Declares the hook that injects dependencies into a HomeFragment.
 */
package app.homepage;

public interface FragmentInjector {
    void injectFragment(HomeFragment fragment);
}
