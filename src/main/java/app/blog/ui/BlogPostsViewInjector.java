package app.blog.ui;

import com.dorravex.android.ui.blog.MostRecentBlogPostsView;

/**
 * Implemented by the generated component to inject fields into the view.
 */
public interface BlogPostsViewInjector {
  void injectBlogPostsView(MostRecentBlogPostsView blogPostsView);
}
