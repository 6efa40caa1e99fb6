/*
 * Logs a failed product or category lookup by handle and then hides the owning fragment's loading
 * indicator. The kind field selects the message.
 */
package app.checkout2;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class FetchErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public final String handle;

    public final WebViewFragment owner;

    public FetchErrorConsumer(String handle, WebViewFragment webViewFragment, int kind) {
        this.kind = kind;
        this.handle = handle;
        this.owner = webViewFragment;
    }

    @Override
    public final void accept(Throwable object) {
        // Kind 0 is the product lookup; every other value means category. So kind 1 with handle
        // shirts logs "Could not fetch category by handle: shirts".
        switch (this.kind) {
            default: {
                Timber.e(object, "Could not fetch category by handle: " + this.handle);
                this.owner.setLoadingVisible(false);
                return;
            }
            case 0: {
                Timber.e(object, "Could not fetch product by handle: " + this.handle);
                this.owner.setLoadingVisible(false);
            }
        }
    }
}
