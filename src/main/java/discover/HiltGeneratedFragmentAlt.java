/*
 * Hilt base fragment for SubCategoryFragment. It lazily creates a fragment component manager under
 * a lock and wraps the attached context for lookups and inflation. It injects exactly once through
 * RowInjector on whichever onAttach runs first. The cast in inject means only SubCategoryFragment
 * can extend it. Every other part matches the lifecycle wiring of the sibling Hilt fragment base.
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

public abstract class HiltGeneratedFragmentAlt extends BaseFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  /**
   * Marked volatile so that a thread skipping the lock in generatedComponent still sees a
   * completely constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so repeated attach callbacks do not inject the fragment twice.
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
   * Creates the Hilt wrapper lazily and reuses it for the life of this fragment instance.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((RowInjector) generatedComponent()).injectRow((SubCategoryFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the fragment is unattached and no wrapper exists yet.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The ViewModel factory is routed through Hilt, with the superclass factory as the fallback.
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
    // Layout inflation goes through a Hilt wrapper, so child views can obtain the fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to another activity is rejected, because the wrapper stays bound to the first
    // one.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

}
