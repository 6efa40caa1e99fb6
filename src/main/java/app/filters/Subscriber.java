/*
 * Wraps the fragment's context so that Hilt lookups reach the fragment component, and routes
 * view-model creation through Hilt's factory. Control starts in onAttach, which builds the wrapper
 * and then injects. generatedComponent lazily creates one FragmentComponentManager, and its
 * component is cast to the injector interface. The wrapper is built once, from the first attached
 * context, and getContext returns it from then on.
 */
package app.filters;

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
 * Hilt base of the Compose FiltersFragment: builds the fragment's component from its activity's,
 * injects the fragment once on first attach, and hands its view models Hilt's factory.
 */
public abstract class Subscriber extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Keeps a repeated onAttach from injecting twice.
     */
    public boolean injected = false;
    /**
     * Built once from the context present at its first creation. Nothing here resets it, so a
     * later attach keeps the first wrapper, and the Activity overload checks for exactly that
     * case.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Idempotent: only the first call builds the wrapper. It runs after super.onAttach so that
     * there is a base context to wrap.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null only while detached with no wrapper built yet.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Builds a fresh wrapper around the parent inflater on every call, so layouts inflated for
     * this fragment resolve through the fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Hands Hilt's fragment factory the default factory to delegate to.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the call, so a repeated or re-entrant call does nothing. The cast
     * assumes this object is a FiltersFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FiltersFragment_GeneratedInjector) this.generatedComponent()).injectFiltersFragment((FiltersFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so a base context exists before the wrapper is built;
        // injection then runs only once.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads can run for one attach; the null-guarded wrapper and the
        // injected flag turn the second run into a no-op. The check throws if a wrapper already
        // exists for a different activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field builds a single manager.
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }
}
