/*
 * Hilt support for the start screen fragment. It builds a fragment component on first request
 * under double-checked locking and wraps the context and layout inflater so lookups go through
 * that component. It routes view models through Hilt's fragment factory and injects on attach
 * through FragmentInjector.inject2. Both onAttach overloads run initComponentContext and then
 * injectIfNeeded, and the injected flag makes the second call a no-op. The concrete class must be
 * a StartFragment for the injection cast to succeed.
 */
package app.startscreen;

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

public abstract class BaseStartFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * The flag is set before the inject call, so a second call from the other onAttach overload
     * does nothing.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject2((StartFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment is detached and no wrapper has been built. Once the
        // wrapper exists, it is returned even if the framework context is gone.
        if (super.getContext() == null && componentContext == null) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment reattached to a new activity would keep a wrapper around the old
        // one, so that case fails fast here.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initComponentContext();
        injectIfNeeded();
    }
}
