/*
 * Injection entry point that fills a SubCategoryFragment's dependencies from the component.
 */
package discover;

public interface RowInjector {
    void injectRow(SubCategoryFragment subCategoryFragment);
}
