/*
 * Gives the brands screens their Hilt component and their injected fields. Attaching wraps the
 * host context once and then passes the fragment to BrandsFragmentInjector.injectBrandsFragment,
 * which sets fields by concrete class. getContext and the layout inflater return component-aware
 * wrappers, and view models get Hilt's factory layered over the default one. The component
 * manager, the wrapper and the flag are kept on the fragment, so later calls reuse them.
 */
package app.brands;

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

/**
 * The Hilt base of the brands screens (what Hilt generates for an {@code @AndroidEntryPoint}
 * fragment): builds the fragment's component lazily, injects the fragment once when it attaches,
 * and gives its view models the component's factory. Same pattern as the blog fragments' bases.
 */
public abstract class HiltBrandsFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, or the first getContext once a host exists. After that it is
     * reused and never rebuilt.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that the unlocked first null check in generatedComponent sees a manager that
     * another thread has already set.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected, so injection runs only one time.
    public boolean injected = false;

    @NonNull
    @Override
    public final Object generatedComponent() {
        // There are two null checks. The outer one skips the lock once a manager exists, and the
        // inner one stops a thread that waited on the lock from building a second manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeContext() {
        if (contextWrapper == null) {
            // Uses super.getContext, because the overridden getContext calls back into this
            // method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            // Passes this as the base type with no cast, so any subclass can be injected and the
            // component decides what to set.
            injected = true;
            ((BrandsFragmentInjector) generatedComponent()).injectBrandsFragment(this);
        }
    }

    @Override
    @CallSuper
    public Context getContext() {
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // androidx's onAttach(Context) forwards to onAttach(Activity) when the host has an
        // activity. The wrapper and the injection therefore usually exist already when the next
        // two lines run.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater request gets a new wrapper around that inflater, not contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // contextWrapper is read before initializeContext, so a first attach always passes the
        // check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
