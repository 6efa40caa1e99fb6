/*
 * Abstract FrameLayout base that runs Hilt field injection for the blog categories view from
 * whichever constructor is used. generatedComponent builds a ViewComponentManager on its first
 * call and reuses it. inject casts that component to BlogCategoriesViewInjector and passes itself
 * cast to BlogCategoriesView, so a concrete subclass must be a BlogCategoriesView for the cast to
 * succeed.
 */
package app.blog.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.blog.BlogCategoriesView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseBlogCategoriesView extends FrameLayout implements GeneratedComponentManager<Object> {
  public ViewComponentManager componentManager;

  /**
   * Set before the injector call, so repeated calls to inject do nothing.
   */
  public boolean injected;

  public BaseBlogCategoriesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BlogCategoriesViewInjector) generatedComponent()).injectBlogCategoriesView((BlogCategoriesView) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Created on the first call, which comes from inject during construction, and reused by
      // every later call.
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }

  /**
   * API 21 constructor taking a default style resource; it injects exactly as the two-argument
   * constructor does.
   */
  @TargetApi(21)
  public BaseBlogCategoriesView(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }
}
