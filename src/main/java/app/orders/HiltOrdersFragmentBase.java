/*
 * Hilt plumbing shared by two fragment types. inject picks the injector interface by the concrete
 * class, so every subclass must be OrdersFragment2 or OrdersFragment. The component is created
 * lazily on first use, and the context wrapper on first attach or on first getContext after
 * attach. Each onAttach overload calls super, then initContextWrapper, then inject, so injection
 * runs before the fragment's views exist.
 */
package app.orders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import orders.OrderDetailInjector;
import orders.OrdersFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for the orders list (OrdersFragment) and a single order (OrdersFragment2): builds the
 * fragment's component from its activity's, injects it once on first attach, and hands inflated
 * views and view models a Hilt-aware context and factory.
 */
public abstract class HiltOrdersFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ContextWrapper contextWrapper;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the lock
    // makes concurrent first calls build only one manager.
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
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /** Both onAttach overloads call this; the flag makes injection run once. */
  public void inject() {
    if (!injected) {
      injected = true;
      // OrdersFragment2 is checked first; every other subclass is cast to OrdersFragment.
      if (this instanceof OrdersFragment2) {
        ((OrderDetailInjector) generatedComponent()).injectOrderDetail((OrdersFragment2) this);
      } else {
        ((OrdersFragmentInjector) generatedComponent()).injectOrdersFragment((OrdersFragment) this);
      }
    }
  }

  @Override
  public Context getContext() {
    // Before attach both are null, so null is returned rather than a wrapper around a null base
    // context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapper that can reach the fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, because the existing wrapper would still
    // point at the old one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
