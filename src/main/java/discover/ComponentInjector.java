/*
 * Injection entry point that supplies a DiscoverFragment's dependencies.
 */
package discover;

public interface ComponentInjector {
    void inject(DiscoverFragment fragment);
}
