/*
 * Gives a fragment dependency injection: it lazily builds one component manager, wraps the
 * fragment's context and layout inflater in component-aware wrappers, and injects the fragment on
 * its first attach. Both onAttach overloads keep the same order, context wrapper first and then at
 * most one injection. The default ViewModel factory is routed through the
 * DefaultViewModelFactories fragment factory.
 */
package app.account.ui;

import androidx.lifecycle.ViewModelProvider;
import app.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context and then reused, even after the base context becomes null.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager,
        // and the lock allows only one to be created.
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
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void injectOnce() {
        // The flag is set before injecting, so a later attach through either onAttach does not
        // inject again.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((AccountFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is neither a base context nor a wrapper, so null is returned;
        // otherwise the wrapper is built if needed and returned.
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
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // An existing wrapper must belong to this same activity; attaching to a different activity
        // throws IllegalStateException with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
