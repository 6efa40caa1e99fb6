/*
 * Adds Hilt injection to a fragment: on attach it wraps the host context in a fragment-bound
 * ContextWrapper and then injects members through a component built on first use.
 * generatedComponent creates a single FragmentComponentManager under componentLock and returns its
 * component on every call. inject casts the component to BlogWebFragmentInjector and hands it this
 * fragment cast to BlogPostFragment, so subclasses must be of that type. getContext,
 * onGetLayoutInflater and the default ViewModel factory all go through Hilt helpers tied to this
 * fragment.
 */
package app.blog.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltListFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initializeContext and kept afterwards; null until the first attach, or a
     * getContext call made while a host context exists.
     */
    public ContextWrapper contextWrapper;

    /**
     * This is the component manager that tracks the Dagger component. It is created lazily.
     */
    public volatile FragmentComponentManager componentManager;

    // Returns the cached component or creates a new one
    @NonNull
    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids synchronizing once the manager exists; the check inside the
        // lock keeps two racing threads from each constructing one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * The lock for making sure the component manager is only created once.
     */
    public final Object componentLock = new Object();

    /**
     * Calls super.getContext() since this class's getContext override calls back into this method
     * and would recurse.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
        }
    }

    public void inject() {
        // Each onAttach overload calls inject, so the flag keeps injection to one run per
        // instance.
        if (!injected) {
            injected = true;
            ((BlogWebFragmentInjector) generatedComponent()).injectBlogWebFragment((BlogPostFragment) this);
        }
    }

    @Override
    @CallSuper
    public Context getContext() {
        // Null comes back only before any host context or wrapper exists; after that the cached
        // wrapper is returned even if the host context becomes null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    // Set once the members have been injected, so injection runs only one time.
    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    // Wraps the inflater together with this fragment.
    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped with this fragment so inflated views can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Deprecated
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity is rejected because the cached wrapper and injected
        // members belong to the first host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
