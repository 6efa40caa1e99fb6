/*
 * Hilt base for BlogCategoryFragment that wraps the fragment's context in a Hilt context wrapper
 * and injects dependencies once the fragment attaches. Both onAttach overloads build the wrapper
 * first and then call injectOnce, whose injected flag makes any second call a no-op. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so views inflated for the fragment can
 * resolve fragment-scoped bindings. The default ViewModel factory is routed through Hilt's
 * fragment factory. The component manager is created lazily with double-checked locking on lock.
 */
package app.blog.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base.BaseFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;




public abstract class BaseBlogFragment extends BaseFragment
    implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  /**
   * volatile so the unlocked null check in generatedComponent sees a fully built manager published
   * by another thread.
   */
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

  /**
   * Builds the wrapper only once, from whatever super.getContext returns at that moment, so it
   * must run after the fragment has attached.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper =
          FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((BlogFragmentInjector) generatedComponent()).injectBlogFragment((BlogCategoryFragment) this);
    }
  }

  /**
   * Returns null before attach, when neither a host context nor a wrapper exists. Otherwise it
   * returns the cached wrapper, which is kept even if super.getContext later becomes null.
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
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater from the superclass so that views inflated through it get the Hilt-aware
    // context.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater,
        this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Rejects reattachment to a different activity: once a wrapper exists, the activity it
    // resolves to must be the one now passed in.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
