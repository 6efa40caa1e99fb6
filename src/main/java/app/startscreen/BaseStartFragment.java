package app.startscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import app.basket.Check;
import app.components.ComponentProvider;
import app.lifecycle.ModelProvider;
import app.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Fragment base that builds its component lazily and injects the StartFragment subclass once, on
 * first attach.
 */
public abstract class BaseStartFragment extends BaseFragment implements ComponentProvider {

    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so a thread that skips the lock
        // still sees a fully built manager, and only one is ever created.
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
                    new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so calls from both onAttach overloads inject only
            // once.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject2((StartFragment) this);
        }
    }

    /**
     * Returns null only before any attach; once the wrapper exists it is returned even when the
     * base context is gone.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && componentContext == null) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public ModelProvider.ViewModelFactory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(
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
        // Inflated views get a context that wraps this fragment, so they can reach its component.
        return LayoutInflater.from(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A repeat attach must resolve to the same activity as the existing wrapper, or this check
        // fails.
        Check.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initComponentContext();
        injectIfNeeded();
    }
}
