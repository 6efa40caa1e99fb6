/*
 * Injection hook a component implements to fill BlogWithCategoriesFragment's fields.
 */
package app.blog.ui;

public interface BlogCategoriesFragmentInjector {
  void injectBlogCategoriesFragment(BlogWithCategoriesFragment blogWithCategoriesFragment);
}
