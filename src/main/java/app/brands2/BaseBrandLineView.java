/*
 * Injects BrandLineItemView during construction. Each constructor calls injectIfNeeded, which
 * builds the view component manager once and passes the cast view to BrandLineItemViewInjector.
 */
package app.brands2;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.brands.BrandLineItemView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base that injects the brand line row once, when it is created.
 */
public abstract class BaseBrandLineView extends FrameLayout implements GeneratedComponentManager {
  public ViewComponentManager componentManager;

  public boolean injected = false;

  public BaseBrandLineView(Context context, AttributeSet set) {
    super(context, set);
    // Runs while the superclass is still being constructed, before BrandLineItemView's own
    // initializers.
    injectIfNeeded();
  }

  @TargetApi(21)
  public BaseBrandLineView(Context context, AttributeSet set, int defaultStyle, int defaultStyleRes) {
    super(context, set, defaultStyle, defaultStyleRes);
    injectIfNeeded();
  }

  /**
   * The flag is set first, so a second call does nothing even if injection throws.
   */
  public void injectIfNeeded() {
    // The cast means only BrandLineItemView may extend this base. Any other subclass throws
    // ClassCastException here.
    if (!injected) {
      injected = true;
      ((BrandLineItemViewInjector) generatedComponent()).injectBrandLineItemView((BrandLineItemView) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Not locked: the manager is a plain field, created by whichever call first finds it null.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
