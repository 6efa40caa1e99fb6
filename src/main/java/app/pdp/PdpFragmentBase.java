/*
 * A BaseFragment base that holds the Hilt plumbing for PdpFragment. generatedComponent builds the
 * component on first use, and onAttach creates the context wrapper and then injects. getContext
 * and onGetLayoutInflater hand that wrapper to callers and to inflated views. inject casts this to
 * PdpFragment, so only PdpFragment may extend this class.
 */
package app.pdp;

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
import pdp.PdpFragmentInjector;


/**
 * Hilt base for PdpFragment (the generated one was missing), which builds its component lazily and
 * injects once on attach.
 */
public abstract class PdpFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

  /**
   * Null until generatedComponent first runs; volatile, so a thread that skips the lock sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;


  /**
   * Guards only the first creation of componentManager.
   */
  public final Object componentLock = new Object();


  /**
   * Once set it is reused, and onAttach(Activity) checks its activity against each later attach.
   */
  public ContextWrapper contextWrapper;


  /**
   * Nothing in the shown code resets it on detach, so a fragment is injected once for its whole
   * lifetime.
   */
  public boolean injected = false;


  @Override
  public final Object generatedComponent() {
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
      contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
    }
  }


  public void inject() {
    // Both attach overloads call this method, so the flag stops a repeat injection.
    if (!injected) {
      injected = true;
      ((PdpFragmentInjector) generatedComponent()).injectPdpFragment((PdpFragment) this);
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory takes the default factory as its delegate, for view models it does
    // not create itself.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super runs first, so the wrapper has a base context to wrap. Injection then completes before
    // onCreate.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Makes the fragment's component reachable from the views it inflates.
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
    // Runs only after the check that an earlier wrapper, if any, matches this activity.
    initContextWrapper();
    inject();
  }
}
