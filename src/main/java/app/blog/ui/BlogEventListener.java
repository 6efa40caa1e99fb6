package app.blog.ui;

/**
 * Receives an event carrying the blog fragment it came from.
 */
public interface BlogEventListener {
  void onEvent(BlogFragment blogFragment);
}
