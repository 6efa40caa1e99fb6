/*
 * Adds Hilt dependency injection to a plain AndroidX Fragment subclass, which must be an
 * AccountHostFragment. generatedComponent creates a FragmentComponentManager once under a lock and
 * returns its component. inject casts that component to AddressFragmentInjector and runs at most
 * once. Both onAttach overloads build the context wrapper before injecting. getContext, the layout
 * inflater and the default view-model factory all go through Hilt's wrappers.
 */
package account2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager only after it is
     * fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Used only to serialise the first creation of the component manager.
     */
    public final Object componentLock = new Object();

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
        // The wrapper is created once from the host context and then reused.
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
        }
    }


    /**
     * Calling it again does nothing once the flag is set. The casts fail with ClassCastException
     * unless the component implements AddressFragmentInjector and this is an AccountHostFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AddressFragmentInjector) this.generatedComponent()).injectAddressFragment((AccountHostFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only before any attach. After that, callers always get the wrapper, not
        // the raw host context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both overloads may run during one attach, and both build the wrapper and inject; the flag
     * prevents a second injection.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper points to a different activity
        // than the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

}
