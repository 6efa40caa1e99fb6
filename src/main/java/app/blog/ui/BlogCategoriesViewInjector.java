/*
 * Injection hook that BaseBlogCategoriesView casts its component to and calls.
 */
package app.blog.ui;

import com.dorravex.android.ui.blog.BlogCategoriesView;

public interface BlogCategoriesViewInjector {
  void injectBlogCategoriesView(BlogCategoriesView blogCategoriesView);
}
