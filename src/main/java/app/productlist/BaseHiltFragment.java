/*
 * Supplies Hilt wiring for a fragment: a lazily created FragmentComponentManager, a context and a
 * layout inflater wrapped by that manager, a Hilt view-model factory, and member injection that
 * runs once on attach. Both onAttach overloads first wrap the context and then inject. inject gets
 * the component from generatedComponent and casts it to MenuFragmentInjector.
 */
package app.productlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;

    /**
     * The field is volatile so that the double-checked creation in generatedComponent hands other
     * threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject so that injection runs at most once, even though both onAttach overloads call
     * it.
     */
    public boolean injected = false;

    public BaseHiltFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            // The wrapper is created once and reused; later calls keep the first one.
            contextWrapper = (ContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, and the cast that follows requires this fragment
            // to be a ProductListFragment.
            injected = true;
            ((MenuFragmentInjector) generatedComponent()).injectBrandMenuBuilder((ProductListFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is neither a host context nor a wrapper, so null is returned; once a
        // wrapper exists, it is returned even if the host context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return (Context) contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach (Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped by FragmentComponentManager
        // instead of the plain host context.
        return LayoutInflater.from((Context) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper built for one activity must not be reused with another; reattaching to a
        // different activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
