/*
 * Base fragment that gives its subclass Hilt injection. On attach it wraps the host context, then
 * has a lazily built fragment component inject the fragment once. getContext and the layout
 * inflater hand out Hilt context wrappers, so anything built from them sees the fragment
 * component. The default view-model factory is routed through Hilt. The wrapper and the injected
 * flag persist for the instance, so a later attach reuses them.
 */
package app.checkout2;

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


public abstract class CheckoutHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;


  public final Object componentLock = new Object();


  public ContextWrapper contextWrapper;


  public boolean injected = false;


  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock creates at most one manager per fragment, even under
    // concurrent first calls. The volatile field makes the unlocked read see a fully built
    // manager.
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
    // Created once from the attached base context and cached; later calls keep the first wrapper.
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
    }
  }


  public void inject() {
    // The flag is set first, so whichever onAttach overload runs second does nothing here. The
    // cast requires this instance to be a CheckoutWebViewFragment.
    if (!injected) {
      injected = true;
      CheckoutFragmentInjector composedEntryPoint = ((CheckoutFragmentInjector) generatedComponent());
      composedEntryPoint.inject((CheckoutWebViewFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Not attached and never wrapped gives null. Once a wrapper exists, it is returned even if the
    // fragment is later detached.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is tried for view models, with the superclass factory passed in as the
    // fallback.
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
    // A new wrapper is built around the inflater on each call, separate from the cached context
    // wrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Hilt Fragments should not get retained with a ContextWrapper therefore we should never
    // have a different Activity for an already created ContextWrapper.
    Preconditions.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both onAttach overloads run this pair. The null check on the wrapper and the injected flag
    // make repeats harmless.
    initContextWrapper();
    inject();
  }
}
