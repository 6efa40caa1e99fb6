package app.checkout2;

import app.basket.b0_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import m3.a0_2;

/**
 * Hilt base for WebViewFragment, which builds its component lazily and injects once on attach.
 */
public abstract class ProductHiltFragment extends BaseFragment implements ik.b_2 {

  public volatile FragmentComponentManager componentManager;


  public final Object componentLock = new Object();


  public ContextWrapper contextWrapper;


  public boolean injected = false;


  @Override
  public final Object c() {
    // The lock plus the volatile field prevent a second manager from being created.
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
    // Creates the wrapper once and reuses it afterwards.
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
    }
  }


  public void inject() {
    // Both attach overloads call this method, so the flag stops a repeat injection.
    if (!injected) {
      injected = true;
      ProductFragmentInjector composedEntryPoint = ((ProductFragmentInjector) c());
      // This cast fails unless the subclass is WebViewFragment.
      composedEntryPoint.inject((WebViewFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Stays null before attach instead of wrapping a null base context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public a0_2.b_2 getDefaultViewModelProviderFactory() {
    return fk.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    // Makes the fragment's component reachable from the views it inflates.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Hilt Fragments should not get retained with a ContextWrapper therefore we should never
    // have a different Activity for an already created ContextWrapper.
    b0_2.c(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs only after the check that an earlier wrapper, if any, matches this activity.
    initContextWrapper();
    inject();
  }
}
