/*
 * Provides shared singleton handlers that serve as RxJava error consumers and as a Sentry options
 * callback. Every accept branch casts the value to Throwable and logs it through Timber. The
 * branches differ only in the unrelated constant they read first. configure leaves the options
 * untouched.
 */
package app.basket;

import com.dorravex.ui.views.searchbar.SearchBarView;

import io.reactivex.functions.Consumer;
import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;
import timber.log.Timber;
public final class SentryErrorHandler implements Consumer<Object>, Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public static final SentryErrorHandler LOG_ERROR_GENERIC = new SentryErrorHandler(0);

    public static final SentryErrorHandler LOG_ERROR_CHECKOUT = new SentryErrorHandler(1);

    public static final SentryErrorHandler LOG_ERROR_SEARCH = new SentryErrorHandler(2);

    public static final SentryErrorHandler LOG_ERROR_DEFAULT = new SentryErrorHandler(3);

    /**
     * Values 0 and 1 each have their own branch. LOG_ERROR_SEARCH, LOG_ERROR_DEFAULT and any other
     * value share the default branch.
     */
    public final int type;

    public SentryErrorHandler(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                // A non-Throwable value would fail this cast, so only error streams should use
                // these consumers.
                Throwable basketError = (Throwable) obj;
                BasketFragment.Companion companion = BasketFragment.Companion;
                Timber.e(basketError);
                return;
            case 1:
                Throwable checkoutError = (Throwable) obj;
                BasketFragment.Companion checkoutCompanion = BasketFragment.Companion;
                Timber.e(checkoutError);
                return;
            default:
                Throwable searchError = (Throwable) obj;
                int companionId = SearchBarView.DEFAULT_INT;
                Timber.e(searchError);
                return;
        }
    }

    @Override
    public void configure(SentryAndroidOptions options) {
        // SentryAndroid's default configuration: the options are left as they are.
    }
}
