/*
 * Injects dependencies into the owning activity the first time its context becomes available. It
 * casts the owner's generated component to BookmarksInjector and the owner itself to
 * BookmarksActivity. The owner's injected flag limits this to one injection per instance.
 */
package app.checkout;

import android.content.Context;

import com.dorravex.android.ui.basket.BookmarksActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class BookmarksActivityInjector implements OnContextAvailableListener {
    public final CheckoutActivityV2ComponentBase owner;

    public BookmarksActivityInjector(CheckoutActivityV2ComponentBase checkoutActivityV2ComponentBase) {
        this.owner = checkoutActivityV2ComponentBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        CheckoutActivityV2ComponentBase checkoutActivityV2ComponentBase = this.owner;
        if (!checkoutActivityV2ComponentBase.injected) {
            // The flag is set before inject runs, so any later call of this listener does nothing.
            checkoutActivityV2ComponentBase.injected = true;
            ((BookmarksInjector) checkoutActivityV2ComponentBase.generatedComponent()).inject((BookmarksActivity) checkoutActivityV2ComponentBase);
        }
    }
}
