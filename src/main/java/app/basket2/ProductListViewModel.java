/*
 * Gives the Compose BasketFragment its Hilt component and its fields. On attach the fragment wraps
 * its context and then passes itself to BasketDialogInjector.inject. generatedComponent builds the
 * FragmentComponentManager on demand, and getContext and the layout inflater hand out
 * component-aware contexts. The wrapper, the manager and the injected flag live on the fragment
 * and are reused by every later call.
 */
package app.basket2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import basket.BasketDialogInjector;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for the Compose BasketFragment: builds its component lazily, wraps its context and injects it once
 * on attach.
 */
public abstract class ProductListViewModel extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper and then returned by getContext. onAttach(Activity) checks
     * that it still belongs to the attaching activity.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager, never reads of it.
     */
    public final Object componentLock = new Object();
    /**
     * Becomes true on the first inject call and never goes back to false, even if that injection
     * throws.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the second null check see a manager
        // built on another thread, so only one is ever created.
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
        // Builds the wrapper once; later calls keep the first one even if the base context
        // changes.
        if (componentContext == null) {
            // Calls super.getContext rather than the override, because the override calls this
            // method and using it here would recurse.
            Context context = super.getContext();
            componentContext =
                    FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * The cast to BasketFragment means only that class may extend this base. Any other subclass
     * fails with ClassCastException at attach.
     */
    public void inject() {
        // The flag is set before injecting so the two onAttach overloads do not inject twice.
        if (!injected) {
            injected = true;
            ((BasketDialogInjector) generatedComponent()).inject((BasketFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is nothing to wrap, so null is returned instead of a wrapper around
        // null.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        // Once a wrapper exists it keeps being returned, even after detach, when
        // super.getContext() is null again.
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so view models can receive injected values.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, Fragment.onAttach(Context) calls the Activity overload below when the host
        // has an activity. That overload therefore usually wraps and injects first, and the next
        // two calls find both already done.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // A new wrapper is made on every inflater request, unlike componentContext, which is built
        // only once.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater gets a component-aware context so views inflated by this fragment can be
        // injected.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper, so on the first attach it is null and the check passes.
        ContextWrapper wrapper = componentContext;
        // A kept wrapper must belong to the same activity; a second attach to another activity
        // fails here.
        Preconditions.checkState(wrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        inject();
    }
}
