/*
 * Hilt injection base for a fragment. On attach it wraps the host context so lookups resolve
 * through the fragment's component, then injects itself once by casting that component to
 * BusinessTypeFragmentInjector and passing itself as a BusinessRegistrationFragment. The component
 * manager is created lazily with double-checked locking. Layout inflaters and the default view
 * model factory are also routed through Hilt so objects created from them can be injected.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends app.base.BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Marked volatile so the unlocked read in generatedComponent sees a fully built manager
     * written by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper componentContext;

    /**
     * Both onAttach overloads call inject; this flag limits injection to the first call.
     */
    public boolean injected = false;

    public final Object componentManagerLock = new Object();

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attachment both are null and null is returned. Once the wrapper exists, it is
        // returned even if super's context has since become null.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The cast requires the concrete class to be BusinessRegistrationFragment; any other
            // subclass throws ClassCastException.
            this.injected = true;
            ((BusinessTypeFragmentInjector) generatedComponent()).inject((BusinessRegistrationFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity, because the cached wrapper stays bound
        // to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
