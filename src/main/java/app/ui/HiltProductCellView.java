/*
 * Base view that injects its product cell dependencies through Hilt as soon as it is built. Each
 * constructor calls injectIfNeeded, which creates the view component manager on first use. It then
 * casts the generated component to ProductCellInjector and injects this view as a ProductCellView.
 * generatedComponent creates the manager lazily in the same way and exposes the component.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.common.widget.ProductCellView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base that injects the product cell once, when it is created.
 */
public abstract class HiltProductCellView extends FrameLayout implements GeneratedComponentManager {
  public ViewComponentManager componentManager;

  public boolean injected = false;

  public HiltProductCellView(Context context, AttributeSet set) {
    super(context, set);
    // Both constructors inject, so dependencies are ready before any subclass code runs.
    injectIfNeeded();
  }

  /**
   * The flag is set first, so a second call does nothing even if injection throws.
   */
  public void injectIfNeeded() {
    // The cast to ProductCellView means only ProductCellView subclasses can be constructed here
    // without a ClassCastException.
    if (!injected) {
      injected = true;
      if (componentManager == null) {
        componentManager = new ViewComponentManager(this, false);
      }
      ((ProductCellInjector) componentManager.generatedComponent()).injectProductCell((ProductCellView) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }

  @TargetApi(21)
  public HiltProductCellView(Context context, AttributeSet set, int defaultStyle, int defaultStyleRes) {
    super(context, set, defaultStyle, defaultStyleRes);
    injectIfNeeded();
  }
}
