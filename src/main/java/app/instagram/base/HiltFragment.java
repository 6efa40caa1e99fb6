/*
 * Hilt base for InstagramFeedFragment. It creates its dependency component on demand and wraps the
 * host context, so getContext and the layout inflater both go through Hilt. It injects fields
 * once, on attach. Both onAttach overloads build the context wrapper before injecting, and the
 * injected flag stops a second attach from injecting again.
 */
package app.instagram.base;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean injected;
    public final Object lock;

    public HiltFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * Built once from the host context seen at that moment, then reused on every later call.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // recheck inside the lock stops two threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when neither a host context nor a wrapper exists; once the wrapper
        // exists, it is returned even if the host context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a repeated call returns early. The cast fails for
        // any subclass other than InstagramFeedFragment.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).inject((InstagramFeedFragment) this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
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
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach must target the activity the existing wrapper was made for; otherwise the
        // state check throws.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
