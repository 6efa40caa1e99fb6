/*
 * Hilt base for AuctionBidsFragment. It creates a FragmentComponentManager under double-checked
 * locking and wraps the fragment's context. On the first attach it casts the component to
 * StateListener and calls onStateChanged with this fragment. Both onAttach overloads build the
 * wrapper and then run that call. getContext, the inflater and the default ViewModel factory
 * return Hilt-wrapped versions.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class GeneratedFragmentBase extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so double-checked creation in generatedComponent() publishes a whole manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock used only for creating componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Lazily built by initContextWrapper and returned by getContext from then on.
     */
    public ContextWrapper contextWrapper;
    /**
     * Makes the onStateChanged call happen once even though both onAttach overloads reach
     * injectIfNeeded.
     */
    public boolean injected = false;

    /**
     * Returns the component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // The first check avoids the lock after creation; the second, inside the lock, keeps
        // concurrent callers to one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Default constructor. */
    public GeneratedFragmentBase() {
        super();
    }

    /**
     * Reads super.getContext because the overridden getContext calls this method.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void injectIfNeeded() {
        // Flag set before the call, so a failing call is not repeated on a later attach; the cast
        // requires an AuctionBidsFragment.
        if (!injected) {
            injected = true;
            ((StateListener) generatedComponent()).onStateChanged((AuctionBidsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Null before attach, when there is neither a base context nor an existing wrapper.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // After super.onAttach, the base context is available to wrap.
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflater built on a context wrapped for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A fragment that already has a context wrapper must belong to the same activity
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        injectIfNeeded();
    }
}
