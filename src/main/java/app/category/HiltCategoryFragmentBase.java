/*
 * Serves as the base for CategoryFragment that ties it into Hilt. On attach it wraps the host
 * context in a Hilt context wrapper, then injects the fragment once through a lazily built
 * FragmentComponentManager. getContext and the layout inflater both hand out wrapped contexts, so
 * views inflated here see the component. Both onAttach overloads follow the same order: wrap
 * first, then inject.
 */
package app.category;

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

public abstract class HiltCategoryFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public Context getContext() {
        // Returns null only while there is neither a host context nor a wrapper; once a wrapper
        // exists, it is returned even after the host context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates exactly one manager, even when
        // called from several threads.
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
        // Built once from the first host context; later calls keep the same wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // injectOnce turns the second call into a no-op when both onAttach overloads fire for the
        // same attach.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so views inflated by this fragment also get the Hilt
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity: once a wrapper exists, the activity it
        // wraps must be the one passed in.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    /**
     * The flag is set before inject runs, so a re-entrant call cannot inject twice.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((CategoryFragmentInjector) generatedComponent()).inject((CategoryFragment) this);
        }
    }
}
