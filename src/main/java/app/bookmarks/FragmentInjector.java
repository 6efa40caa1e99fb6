/*
 * Component entry point that injects fields into a BookmarksFragment.
 */
package app.bookmarks;

public interface FragmentInjector 
{

    public abstract void injectFragment(BookmarksFragment bookmarksFragment);
}
