/*
 * Hilt injection base for a settings fragment. Attaching wraps the host context, then injects once
 * by casting the lazily built component to ResultHandler and calling handle with itself as a
 * SettingsFragment. The manager is created under double-checked locking. Inflaters and the default
 * view model factory go through Hilt as well, so objects built from them get dependencies from the
 * same component.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragmentBase extends app.base.BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Marked volatile so the double-checked read outside the lock never sees a partly constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper componentContext;

    /**
     * Set before the handle call, so both onAttach overloads together inject only once.
     */
    public boolean injected = false;

    public final Object componentManagerLock = new Object();

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while neither the parent context nor the wrapper exists; after that
        // the wrapper is always returned.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Works only when the concrete class is SettingsFragment; another subclass throws
            // ClassCastException here.
            this.injected = true;
            ((ResultHandler) generatedComponent()).handle((SettingsFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails if the fragment is reattached to a different activity than the one its cached
        // wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
