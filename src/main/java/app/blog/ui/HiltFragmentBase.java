/*
 * Adds Hilt injection to a fragment: on attach it wraps the host context in a ContextWrapper bound
 * to this fragment, then injects members through a lazily built component. The component manager
 * is created once under componentLock and reused by every later generatedComponent call. inject
 * casts that component to BlogEventListener and passes this fragment cast to BlogFragment, so a
 * subclass must be a BlogFragment. The context, layout inflater and default ViewModel factory are
 * all routed through Hilt helpers tied to this fragment.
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

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by initializeContext and then kept; it stays null until the first attach, or a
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
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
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
     * Reads super.getContext() because this class's own getContext calls back into this method, so
     * calling it here would recurse.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
        }
    }

    public void inject() {
        // Both onAttach overloads call inject, so this flag limits the component call to one run
        // per instance.
        if (!injected) {
            injected = true;
            ((BlogEventListener) generatedComponent()).onEvent((BlogFragment) this);
        }
    }

    @Override
    @CallSuper
    public Context getContext() {
        // Null is returned only while neither a host context nor a wrapper exists; once built, the
        // wrapper is returned even if the host context is later null.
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
        // Wraps the inflater's context with this fragment so views inflated from it can reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Deprecated
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A wrapper built for one activity must not be reused with another, since its context and
        // injected members belong to the first host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
