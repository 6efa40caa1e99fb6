/*
 * Base for two kinds of view that each inject their dependencies once in the constructor, with
 * kind choosing the target. Kind 0 casts the view to ExpandableRowView and uses WidgetInjector;
 * any other value casts it to SideBarButtonView and uses NestedViewInjector. Both kinds reach the
 * component through getComponentManager, which creates the manager on first access and reuses it
 * afterwards.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMultiModeView extends FrameLayout implements GeneratedComponentManager {
  public ViewComponentManager componentManager;

  public boolean injected = false;
  // selects the injector: 0 for ExpandableRowView, anything else for SideBarButtonView
  public final int kind;

  public HiltMultiModeView(Context context, AttributeSet set, int defaultStyle,
      int defaultStyleRes, int kind) {
    super(context, set, defaultStyle, defaultStyleRes);
    // kind must be set before injectIfNeeded runs because that method switches on it; before this
    // line it still holds 0, which would pick the kind 0 injector.
    this.kind = kind;
    if (kind != 1) {
      injectIfNeeded();
    } else {
      injectIfNeeded();
    }
  }

  public final ViewComponentManager getComponentManager() {
    switch (kind) {
        case 0:
            if (componentManager == null) {
                componentManager = createComponentManager();
            }
       return componentManager;
        default:
            if (componentManager == null) {
                componentManager = createComponentManager();
            }
        return componentManager;
    }
  }

  public ViewComponentManager createComponentManager() {
    switch (kind) {
      case 0:
        return new ViewComponentManager(this, false);
      default:
       return new ViewComponentManager(this, false);
    }
  }

  @Override
  public final Object generatedComponent() {
    switch (kind) {
        case 0:
            return getComponentManager().generatedComponent();
        default:
            return getComponentManager().generatedComponent();
    }
  }

  public void injectIfNeeded() {
    switch (kind) {
        case 0:
            // The flag is set before the injector call, so each view injects once. If the view's
            // class does not match its kind, the cast throws ClassCastException.
            if (!injected) {
                injected = true;
                ((WidgetInjector) generatedComponent()).injectWidget((ExpandableRowView) this);
            }
        break;
        default:
            if (!injected) {
                injected = true;
                ((NestedViewInjector) generatedComponent()).injectNestedView((SideBarButtonView) this);
            }
        break;
    }
  }
}
