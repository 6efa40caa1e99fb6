/*
 * Injection entry point that fills a SubCategoryGridView's dependencies from the component.
 */
package discover;

public interface FragmentInjector {
    void injectFragment(SubCategoryGridView subCategoryGridView);
}
