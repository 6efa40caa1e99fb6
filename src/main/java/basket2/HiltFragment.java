/*
 * Base for the basket wishlist fragment that connects it to Hilt. During attach it wraps the host
 * context and has a lazily created fragment component inject the fragment exactly once. Contexts
 * and inflaters it hands out are Hilt wrappers tied to the fragment component, and view models
 * pass through Hilt's factory. Wrapper and flag survive detach, so reattaching reuses them.
 */
package basket2;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    /**
     * Lock used only while creating componentManager, so concurrent first calls build a single
     * manager.
     */
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Guards inject; set before injecting, so any later attach callback skips it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the outer unlocked check skip the lock once the manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // The base context comes from the attached host; the wrapper is made once and then
            // kept.
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            HiltFragmentInjector composedEntryPoint = ((HiltFragmentInjector) generatedComponent());
            // The cast requires this instance to be a BasketWishlistFragment.
            composedEntryPoint.inject((BasketWishlistFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when unattached with no wrapper made yet. A wrapper already made
        // is returned even after detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models Hilt knows come from it; the rest go to the superclass factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the given inflater on each call, separate from the cached context
        // wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hilt Fragments should not get retained with a ContextWrapper therefore we should never
        // have a different Activity for an already created ContextWrapper.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Reached from both onAttach overloads, which is why the wrapper and injection steps are
        // each guarded against repeats.
        initContextWrapper();
        inject();
    }
}
