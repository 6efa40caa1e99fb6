/*
 * Adds Hilt injection to a fragment: when attached it wraps the host context in a ContextWrapper
 * bound to this fragment, then injects members through a component created on first request.
 * generatedComponent makes one FragmentComponentManager under componentLock and reuses it for all
 * later calls. inject casts that component to BlogCategoriesFragmentInjector and passes this
 * fragment cast to BlogWithCategoriesFragment, so a subclass must be that type. The context, the
 * layout inflater and the default ViewModel factory all pass through Hilt helpers bound to this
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

public abstract class HiltSheetFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by initializeContext and reused afterwards; null before the first attach, or a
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
        // Double-checked locking: the first check skips the lock once the manager is set, and the
        // second check stops two threads from both building it.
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
     * Must read super.getContext(), because the getContext override in this class calls this
     * method and would otherwise recurse.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
        }
    }

    public void inject() {
        // inject runs from both onAttach overloads, so this flag ensures the component is asked to
        // inject only once.
        if (!injected) {
            injected = true;
            ((BlogCategoriesFragmentInjector) generatedComponent()).injectBlogCategoriesFragment((BlogWithCategoriesFragment) this);
        }
    }

    @Override
    @CallSuper
    public Context getContext() {
        // Returns null only while there is neither a host context nor a wrapper; once the wrapper
        // exists it keeps being returned even if the host context is later null.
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
        // Re-wraps the inflater's context with this fragment so views inflated from it can reach
        // the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Deprecated
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Attaching to a second, different activity is refused because the cached wrapper and
        // injected members belong to the first host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
