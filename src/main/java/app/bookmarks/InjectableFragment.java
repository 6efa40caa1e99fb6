/*
 * Base fragment that wires a fragment into Hilt: it wraps its context so lookups and inflated
 * views see the fragment component, builds that component lazily, and injects itself on attach.
 * Either onAttach overload creates the wrapper before injecting, and the injected flag stops the
 * other overload from injecting again. The wrapper is kept for the fragment's life, so reattaching
 * to a different activity fails the precondition check.
 */
package app.bookmarks;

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


// Abstract base fragment implementing injection logic
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as the activity: a volatile read outside the lock and a
        // second check under it.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext is used because the overridden getContext would call back into this
            // method.
            Context context = super.getContext();
            // Created only once; later attaches reuse this wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            // The casts assume the component implements FragmentInjector and this fragment is a
            // BookmarksFragment; anything else throws ClassCastException.
            fragmentInjector.injectFragment((BookmarksFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Null only before the first attach; once a wrapper exists it is returned even if the
        // fragment has since detached.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated for this fragment reach the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the activity now being attached, so a retained
        // fragment moved to a second activity throws here.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        inject();
    }
}
