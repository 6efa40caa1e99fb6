/*
 * Injects an OptionSelectedView through its Hilt view component as soon as the constructor runs.
 * The component manager is created on first use, and the injected flag limits injection to one
 * call. Subclasses must be OptionSelectedView, or the cast fails.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.OptionSelectedViewInjector;
import com.dorravex.android.ui.common.widget.OptionSelectedView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base that injects the option-selected view once, when it is created.
 */
public abstract class HiltOptionSelectedView extends FrameLayout implements GeneratedComponentManager {
  public ViewComponentManager componentManager;

  public boolean injected = false;

  public HiltOptionSelectedView(Context context, AttributeSet set, int defaultStyle,
      int defaultStyleRes) {
    super(context, set, defaultStyle, defaultStyleRes);
    // Runs inside the superclass constructor, so fields are injected before any subclass
    // constructor body reads them.
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((OptionSelectedViewInjector) generatedComponent()).onOptionSelected((OptionSelectedView) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
