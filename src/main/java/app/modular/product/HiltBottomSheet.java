/*
 * Hilt support for a bottom sheet dialog fragment. It builds a fragment component on first request
 * and wraps the fragment's context and layout inflater so that views and view models resolve
 * through that component. Both onAttach overloads run initComponentContext and then
 * injectIfNeeded, and the injected flag turns the second call into a no-op. The concrete subclass
 * must be a ProductFragment, or the cast in injectIfNeeded throws.
 */
package app.modular.product;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Bottom sheet base that builds its component lazily and injects the ProductFragment subclass (the
 * variation selector tray) once, on first attach.
 */
public abstract class HiltBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Volatile, with double-checked locking on lock, so concurrent first calls to
     * generatedComponent build one manager and every thread sees it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    public HiltBottomSheet() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach both contexts are null and null is returned, as with a detached fragment.
        // After that, callers always get the component wrapper rather than the host context.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Wraps super.getContext, so the overridden getContext is not re-entered; the wrapper
            // is built once and never cleared here.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((SheetInjector) generatedComponent()).inject((ProductFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity, because componentContext is never rebuilt and
        // would still point at the first one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }
}
