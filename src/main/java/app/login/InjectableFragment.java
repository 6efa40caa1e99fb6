/*
 * Base fragment that hooks itself into Hilt's fragment component. It builds a
 * FragmentComponentManager lazily and wraps its context so lookups resolve through that component.
 * Member injection runs the first time the fragment attaches. Both onAttach overloads wrap the
 * context first and inject second. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so views and dependencies see the component.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends BaseFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Built from the base context on the first attach and kept after that; null until then.
   */
  public ContextWrapper contextWrapper;

  public InjectableFragment() {

    this.injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock with the volatile field means racing threads still
    // create only one manager.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (this.contextWrapper == null) {
      Context baseContext;
      baseContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
    }
  }



  public void inject() {
    // The injected flag makes a repeated attach skip injection, so dependencies are filled once.
    if (!((InjectableFragment) this).injected) {
      ((InjectableFragment) this).injected = true;
      ((AccountActivityInjector) this.generatedComponent()).injectAccountActivity((WelcomeFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null unless a wrapper already exists; afterwards it returns the
    // wrapper rather than the host's raw context.
    if (super.getContext() == null) {
      if (((InjectableFragment) this).contextWrapper == null)
        return null;
    }
    initContextWrapper();
    return ((InjectableFragment) this).contextWrapper;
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
    LayoutInflater result;
    result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped with this fragment, so they resolve through the same
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity from the one the existing wrapper was built
    // for.
    Preconditions.checkState(((InjectableFragment) this).contextWrapper == null || FragmentComponentManager.findActivity(((InjectableFragment) this).contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  public volatile FragmentComponentManager componentManager;


  public final Object componentLock = new Object();

  public boolean injected;
}
