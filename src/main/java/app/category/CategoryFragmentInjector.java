/*
 * Contract a generated component implements to inject a CategoryFragment's fields.
 */
package app.category;

public interface CategoryFragmentInjector {
    void inject(CategoryFragment categoryFragment);
}
