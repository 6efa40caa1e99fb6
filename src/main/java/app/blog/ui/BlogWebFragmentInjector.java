package app.blog.ui;

/**
 * Implemented by the generated component to inject the post fragment.
 */
public interface BlogWebFragmentInjector {
    void injectBlogWebFragment(BlogPostFragment fragment);
}
