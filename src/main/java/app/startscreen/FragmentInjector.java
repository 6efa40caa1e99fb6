/*
 * BaseStartFragment casts its fragment component to this and calls inject2 with itself as a
 * StartFragment.
 */
package app.startscreen;

public interface FragmentInjector {
    public void inject2(StartFragment startFragment);
}
