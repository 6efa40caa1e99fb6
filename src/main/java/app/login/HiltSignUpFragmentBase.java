/*
 * Provides Hilt wiring for CustomerRegistrationFragment through SignUpFragmentInjector. It builds
 * the fragment component lazily, wraps the host context around it, and injects the fragment once
 * when it attaches. Either onAttach overload wraps and then injects, and the injected flag keeps a
 * second call from injecting again. getContext and onGetLayoutInflater supply wrapped contexts so
 * that lookups through them reach this fragment's component.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base.BaseFragment;
import dagger.hilt.internal.Preconditions;

public abstract class HiltSignUpFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Created at most once by the double-checked lock in generatedComponent. Being volatile lets
     * threads that skip the lock see the finished manager.
     */
    public volatile FragmentComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is raised before injecting, so repeated attach calls inject only once. The
            // cast means only CustomerRegistrationFragment may extend this base.
            this.injected = true;
            ((SignUpFragmentInjector) generatedComponent()).injectSignUpFragment((CustomerRegistrationFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Yields null before attach, while neither a host context nor a wrapper exists. From then
        // on it returns the same wrapper.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Throws when a fragment holding a wrapper is attached to another activity, because its
        // wrapper and injected objects belong to the first activity.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
