/*
 * Adds Hilt dependency injection to a BaseFragment subclass, which must be an AccountFragment2. A
 * lazily created FragmentComponentManager yields the generated component. The component is cast to
 * BaseHiltFragmentInjector to inject this fragment once when it attaches. The context wrapper is
 * built from the host context on first use and is what getContext returns. Layout inflaters and
 * the default view-model factory are also wrapped for Hilt.
 */
package account2;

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

public abstract class BaseHiltChildFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean injected = false;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();


    @Override
    public final Object generatedComponent() {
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
        // Built only once, so later calls keep the first wrapper even if the base context changes.
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
        }
    }


    /**
     * The flag makes repeat calls no-ops. A component that does not implement
     * BaseHiltFragmentInjector, or a subclass that is not an AccountFragment2, causes
     * ClassCastException.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BaseHiltFragmentInjector) this.generatedComponent()).injectBaseFragment((AccountFragment2) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment has no base context and no wrapper yet. Once a
        // wrapper exists, it is returned even after detach.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * In AndroidX, this overload can also lead to onAttach(Activity) during the same attach; the
     * injected flag keeps injection to one run.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper kept from an earlier attach must belong to this activity; otherwise checkState
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

}
