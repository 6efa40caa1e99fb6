/*
 * Base for the categories fragment that connects Hilt to its lifecycle. Either onAttach overload
 * wraps the host context once and then injects the fragment through the component's
 * DiscoverFragmentInjector; getContext and onGetLayoutInflater expose the wrapped context, and the
 * fragment component manager is built lazily under a lock.
 */
package discover;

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

public abstract class HiltSupportFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public final void initContextWrapper() {
        // Created only once per instance, from the host context that super.onAttach has already
        // set when onAttach reaches here.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }
    @Override
    public Context getContext() {
        // Null only when there is neither a host context nor a wrapper; in every other case the
        // wrapper is built if needed and returned in place of the raw context.
        return (super.getContext() == null && this.contextWrapper == null) ? null : initWrapperForError();
    }
    private Context initWrapperForError() {
        initContextWrapper();
        return this.contextWrapper;
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated by this fragment see the component-aware
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a second onAttach does not inject again.
            this.injected = true;
            DiscoverFragmentInjector discoverFragmentInjector = (DiscoverFragmentInjector)this.generatedComponent();
            // The cast assumes the concrete subclass is CategoriesFragment.
            discoverFragmentInjector.injectDiscoverFragment((CategoriesFragment)this);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initWrapperForError();
        inject();
    }
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Fails when the existing wrapper belongs to a different activity from the one now
        // attaching.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initWrapperForError();
        inject();
    }
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps this to one manager per fragment.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }
}
