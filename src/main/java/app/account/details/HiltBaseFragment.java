/*
 * Adds Hilt injection to a BaseFragment for AccountDetailsFragment. The component comes from a
 * FragmentComponentManager that is built lazily with double-checked locking, and it is cast to
 * ProfileFragmentInjector to inject this fragment. Each attach ensures a single ContextWrapper
 * exists and then injects, with a flag keeping injection to one run. getContext, the layout
 * inflater and the view model factory all go through Hilt's wrappers.
 */
package app.account.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * Volatile so that a manager assigned inside the lock is seen whole by threads that skip the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so repeated attach calls inject only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
            // The first call fixes the wrapper; later calls leave it unchanged.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ProfileFragmentInjector) generatedComponent()).injectProfileFragment((AccountDetailsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while unattached with no wrapper yet; otherwise the wrapper is
        // returned in place of the host context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this fragment are built through
        // Hilt's fragment factory.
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
        // Gives inflated views a context wrapped for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching to a different activity fails this check, because the wrapper from the
        // first attach still points at the old activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
