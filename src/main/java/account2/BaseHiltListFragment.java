/*
 * Adds Hilt dependency injection to a BaseFragment subclass, which must be an AccountFragment. The
 * component manager is created lazily with double-checked locking and gives the generated
 * component. That component is cast to AddressFragmentHostInjector and injects the fragment on its
 * first attach. The context wrapper is built once from the host context and served by getContext.
 * The layout inflater and default view-model factory are rewrapped so they use Hilt's fragment
 * context and factory.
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

public abstract class BaseHiltListFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean injected = false;
    /**
     * Volatile is required for the double-checked locking in generatedComponent to publish the
     * manager to other threads correctly.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock held only while the manager is being created.
     */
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
        // Skipped once a wrapper exists, so the first host context stays in use.
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
        }
    }


    /**
     * Runs injection only on the first call. ClassCastException results if the component is not an
     * AddressFragmentHostInjector or this is not an AccountFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AddressFragmentHostInjector) this.generatedComponent()).injectAddressFragmentHost((AccountFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no base context and no wrapper, this returns null. Otherwise it
        // returns the wrapper, creating it if needed.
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
     * May be followed by onAttach(Activity) within the same attach, which is why inject guards
     * against running twice.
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
        // Refuses reattachment to a different activity when a wrapper from a previous attach
        // remains.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

}
