/*
 * Base fragment that connects Hilt dependency injection to the fragment lifecycle. On attach it
 * wraps the host context in a Hilt context wrapper and injects once, guarded by the injected flag.
 * The component manager is created lazily with double-checked locking, so concurrent callers share
 * one instance. getContext and the layout inflater both use the wrapped context, so views inflated
 * here also reach the component. Injection casts this to CurrencySettingsFragment, so only that
 * subclass can extend this base.
 */
package discover;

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

public abstract class HiltGeneratedFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  /**
   * volatile lets the double-checked creation in generatedComponent publish a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so that running both onAttach overloads injects only once.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * The wrapper is built once from the base context the fragment was attached with, and is then
   * reused.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CurrencySettingsFragment_GeneratedInjector) generatedComponent()).injectCurrencySettingsFragment((CurrencySettingsFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach, with no base context and no wrapper, null is returned as a plain fragment
    // would. After that, the wrapper is created if needed and returned.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt supplies ViewModels for this fragment and falls back to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rebuilt over a Hilt wrapper so that views inflated by this fragment can be
    // injected as well.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails fast if the fragment is attached again to a different activity than the one its
    // wrapper was built from.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

}
