/*
 * Hilt setup for a fragment. It lazily builds a FragmentComponentManager, wraps the host context
 * so getContext and layout inflation go through Hilt's fragment context, and injects the fragment
 * as a HomeFragment on attach. Each attach path sets up the wrapper before injecting, and the
 * injected flag limits injection to one time.
 */
package app.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class ManagedFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ContextWrapper contextWrapper;

  /**
   * Same double-checked lazy creation as the activity bases, guarded by componentLock.
   */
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

  /**
   * The wrapper is built once from the raw base context and later calls keep it. That is why
   * onAttach(Activity) rejects reattaching to a different activity.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
    }
  }

  /**
   * The flag is set before injecting, so a second attach callback does nothing. The cast means
   * only a HomeFragment instance can be injected here.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      BaseFragment base = (BaseFragment) this;
      ((FragmentInjector) generatedComponent()).injectFragment((HomeFragment) base);
    }
  }

  /**
   * Returns null only while the fragment is detached and was never wrapped. After the first
   * attach, the wrapper is returned even when the base context is gone.
   */
  @Override
  public Context getContext() {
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

  /**
   * The inflater is rewrapped with Hilt's fragment context, so views inflated for this fragment
   * see that context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Both attach overloads may run for one attach. The null check in initContextWrapper and the
   * injected flag make the repeat a no-op.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    inject();
  }
}
