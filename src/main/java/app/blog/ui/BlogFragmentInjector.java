package app.blog.ui;

/**
 * Implemented by the generated component to inject the category fragment.
 */
public interface BlogFragmentInjector {
    void injectBlogFragment(BlogCategoryFragment blogCategoryFragment);
}
