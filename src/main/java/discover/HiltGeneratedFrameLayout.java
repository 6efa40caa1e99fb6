/*
 * FrameLayout base that injects its dependencies through Hilt during construction. The constructor
 * creates the view component manager if needed and injects once, casting this to
 * SubCategoryGridView. generatedComponent creates the same manager lazily when it is called first.
 */
package discover;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltGeneratedFrameLayout extends FrameLayout implements GeneratedComponentManager<Object> {
  public ViewComponentManager componentManager;

  public boolean injected;

  /**
   * This FrameLayout constructor with defStyleRes exists only from API 21.
   */
  @TargetApi(21)
  public HiltGeneratedFrameLayout(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
    super(context, attributeSet, defStyle, defStyleRes);
    if (!injected) {
      injected = true;
      if (componentManager == null) {
        componentManager = new ViewComponentManager(this, false);
      }
      ((FragmentInjector) componentManager.generatedComponent()).injectFragment((SubCategoryGridView) this);
    }
  }

  /**
   * No lock is used here, unlike the fragment and activity bases.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }

}
