/*
 * Base for a card-style form box that injects its dependencies once during construction. Both
 * constructors, one of them taking a default style, call injectIfNeeded. It lazily creates the
 * view component manager and hands this view, cast to FormBoxLayout, to the component's
 * FormBoxLayoutInjector. generatedComponent shares that manager.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.dorravex.android.ui.common.widget.FormBoxLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFormBoxLayout extends CardView implements GeneratedComponentManager {
  public ViewComponentManager componentManager;

  /**
   * Set before the injector runs, so later calls skip injection.
   */
  public boolean injected = false;

  public HiltFormBoxLayout(Context context, AttributeSet set) {
    super(context, set);
    injectIfNeeded();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // The cast after this check throws ClassCastException unless the view is a FormBoxLayout.
      if (componentManager == null) {
        componentManager = new ViewComponentManager(this, false);
      }
      ((FormBoxLayoutInjector) componentManager.generatedComponent()).injectFormBox((FormBoxLayout) this);
    }
  }

  public HiltFormBoxLayout(Context context, AttributeSet set, int defaultStyle) {
    super(context, set, defaultStyle);
    injectIfNeeded();
  }
}
