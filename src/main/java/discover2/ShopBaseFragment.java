/*
 * Supplies the Hilt wiring the shop fragments share. On attach it builds one context wrapper and
 * injects once; later getContext calls and layout inflaters go through that wrapper.
 * generatedComponent creates a single component manager per fragment under a lock. inject casts
 * the component to the ShopFragment2 entry point. The default view model factory is swapped for
 * Hilt's, so view models with injected constructors can be created.
 */
package discover2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of the Compose shop's fragments (ShopFragment, the container, and ShopFragment2, the
 * screen), in the pattern of the other generated bases: a fragment context wrapper, the Hilt view
 * model factory (ShopFragment2's DiscoverViewModel) and one injection on first attach. Only
 * ShopFragment2 has fields to inject. The BUNDLE_* keys are the arguments both fragments pass on.
 */
public abstract class ShopBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Keeps a repeated onAttach from injecting twice.
     */
    public boolean injected = false;
    /** The header style (app.ui.util.HeaderStyle) of the screen. */
    public static final String BUNDLE_FRAGMENT_STYLE = "BUNDLE_FRAGMENT_STYLE";
    /** The index of the category menu parent (tab) to show when no category is given. */
    public static final String BUNDLE_SELECTED_TAB_INDEX = "BUNDLE_SELECTED_TAB_INDEX";
    /** The category (discover3.DiscoverMenuItem) whose sub-categories the screen shows. */
    public static final String BUNDLE_SELECTED_CATEGORY = "BUNDLE_SELECTED_CATEGORY";
    /**
     * Null until the first attach or getContext; once built it is never cleared here.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public final void initContextWrapper() {
        // The wrapper is built only once, around the host context super.getContext() holds at that
        // moment.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // Built once, and later calls reuse it.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }
    @Override
    public Context getContext() {
        // Returns null only when the fragment is detached and no wrapper exists yet.
        return (super.getContext() == null && this.contextWrapper == null) ? null : initWrapperForError();
    }
    /**
     * Makes sure the wrapper exists and returns it; getContext and both onAttach overloads use it.
     */
    private Context initWrapperForError() {
        initContextWrapper();
        return this.contextWrapper;
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater context lets Hilt inject views inflated by this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory hands view models it does not provide to the default factory given here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public void inject() {
        // The flag is set before injecting. Both onAttach overloads can run for one attach, so the
        // second sees it set and skips injection.
        if (!this.injected) {
            this.injected = true;
            // The container (ShopFragment) has nothing to inject.
            if (this instanceof ShopFragment2) {
                ((ShopFragment2Injector) this.generatedComponent()).injectShopFragment2((ShopFragment2) this);
            }
        }
    }
    @Override
    public void onAttach(Context context) {
        // Both overloads repeat these two steps; the injected flag turns the later call's
        // injection into a no-op.
        super.onAttach(context);
        initWrapperForError();
        inject();
    }
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Detects the fragment being retained across activities.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initWrapperForError();
        inject();
    }
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field builds a single manager.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                // The second check inside the lock keeps two threads that both saw null from each
                // building a manager.
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
            }
        // Every call goes through the one manager created above.
        return this.componentManager.generatedComponent();
    }
}
