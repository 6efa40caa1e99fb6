/*
 * Base view that gives the search bar Hilt field injection exactly once, whichever constructor
 * runs. Both constructors call inject(). inject() lazily creates a ViewComponentManager, which
 * generatedComponent() also uses, and passes the view to the component's injectSearchBarView.
 */
package app.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.ui.views.searchbar.SearchBarView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SearchBarViewBase extends FrameLayout implements GeneratedComponentManager<Object> {
   public ViewComponentManager componentManager;
   public boolean injected;

   @TargetApi(21)
   public SearchBarViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      this.inject();
   }

   public SearchBarViewBase(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.inject();
   }

   public void inject() {
      // The injected flag turns repeated calls into no-ops, so each instance is injected at most
      // once.
      if (!this.injected) {
         this.injected = true;
         if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
         }

         // Both casts require the component to implement SearchBarViewInjector and this object to
         // be a SearchBarView; otherwise a ClassCastException is thrown.
         SearchBarViewInjector injector = (SearchBarViewInjector)this.componentManager.generatedComponent();
         injector.injectSearchBarView((SearchBarView)this);
      }

   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         this.componentManager = new ViewComponentManager(this, false);
      }

      return this.componentManager.generatedComponent();
   }
}
