/*
 * HiltFragment casts its generated component to this to inject InstagramFeedFragment.
 */
package app.instagram.base;

public interface FragmentInjector {
    void inject(InstagramFeedFragment instagramFeedFragment);
}
