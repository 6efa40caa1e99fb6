/*
 * Hilt base for AuctionBidRowView. It injects from both constructors through a
 * ViewComponentManager created on first need. The view, cast to AuctionBidRowView, is handed to
 * AuctionBidRowViewInjector.injectAuctionBidRowView. The injected flag keeps that to a single
 * call.
 */
package app.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorravex.android.ui.account.AuctionBidRowView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AuctionBidRowViewBase extends FrameLayout
    implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    /**
     * Set before injection, so a second injectIfNeeded call, or one after a failure, does nothing.
     */
    public boolean injected;

    /** Creates an instance of {@link AuctionBidRowViewBase}. */
    public AuctionBidRowViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The manager may already exist if generatedComponent ran first; both paths create it
            // only when it is null.
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            ((AuctionBidRowViewInjector) componentManager.generatedComponent()).injectAuctionBidRowView((AuctionBidRowView) this);
        }
    }

    /**
     * Returns the component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Plain lazy creation with no locking and a non-volatile field, unlike the fragment bases.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    /**
     * Style-resource constructor; injection follows super exactly as in the two-argument form.
     */
    @TargetApi(21)
    public AuctionBidRowViewBase(Context context, AttributeSet attrs, int defStyle,
                       int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        injectIfNeeded();
    }
}
