/*
 * One class serving three unrelated roles, picked by which constructor built it. The four Object
 * fields hold that constructor's arguments, and each method casts them back to the types it
 * expects, so a method only works on an instance from the matching constructor. apply turns a new
 * customer id into a stream that stores the customer and posts the names to the repository's
 * vennEndpoint service. accept hands a page of Instagram posts to the paging callback and updates
 * a loading flag. send processes a directory of cached Sentry files.
 */
package account;

import com.dorravex.android.network.NewCustomerRequest;

import app.events.ResponseMapper;
import util.GlobalIdExtractor;
import prefs.SharedPreferencesExtKt;
import app.instagram.base.InstagramPostDataSource;
import io.sentry.EnvelopeSender;
import io.sentry.IEnvelopeSender;
import io.sentry.OutboxSender;
import io.sentry.SentryLevel;
import io.sentry.ILogger;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import app.product.ui.VisibilityState;
import app.venn.VennApiClient;

import java.io.File;
import java.util.List;

import androidx.paging.PageKeyedDataSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import timber.log.Timber;

public final class CustomerCreationHandler implements Function<Object, ObservableSource<Unit>>, Consumer, SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget {

    /**
     * The fields are typed Object because each constructor stores different types here, and a cast
     * in the wrong method throws ClassCastException.
     */
    public final Object owner;
    public final Object email;
    public final Object firstName;
    public final Object lastName;

    @Override
    public ObservableSource<Unit> apply(Object o) {
        AccountRepository owner = (AccountRepository) this.owner;
        String email = (String) this.email;
        String firstName = (String) this.firstName;
        String lastName = (String) this.lastName;
        String customerId = (String) o;
        Observable<Unit> result;
        // An empty id is not turned into an error stream: the exception is only logged, and a
        // single Unit is emitted so the chain continues. A null id would throw at length().
        if (customerId.length() == 0) {
            RuntimeException error = new RuntimeException("Shopify did not return customer id from create customer");
            Timber.e(error);
            Unit unit = Unit.INSTANCE;
            result = Observable.just(unit);
        } else {
            // The id is passed through GlobalIdExtractor.extract before it is logged and stored.
            customerId = GlobalIdExtractor.extract(customerId);
            Timber.d("Saving new customer " + customerId + " to the preferences and platform");
            // Both preferences are written before the network call, so they stay set even if
            // saveNewCustomer fails.
            SharedPreferencesExtKt.putString(owner.getShopifySharedPreferences().preferences, "customerId", customerId);
            SharedPreferencesExtKt.putString(owner.getShopifySharedPreferences().preferences, "username", email);
            VennApiClient vennApi = owner.vennEndpoint;
            // retry(3L) resubscribes up to three times after an error, so the save is attempted at
            // most four times before the error reaches the subscriber.
            result = vennApi.getService().saveNewCustomer(new NewCustomerRequest(firstName, lastName)).retry(3L);
        }
        return result;
    }

    @Override
    public void accept(Object o) {
        PageKeyedDataSource.LoadCallback callback = (PageKeyedDataSource.LoadCallback) this.owner;
        Integer page = (Integer) this.email;
        InstagramPostDataSource dataSource = (InstagramPostDataSource) this.firstName;
        PageKeyedDataSource.LoadParams params = (PageKeyedDataSource.LoadParams) this.lastName;
        List results = (List) o;
        String message = "Results size: " + results.size();
        Object[] args = new Object[0];
        Timber.Tree tree = Timber.Forest;
        tree.d(message, args);
        // The page number is unboxed here, so a null page throws NullPointerException.
        int intValue = page;
        boolean isLoading = true;
        // The next page key is the current one plus one: page 2 hands key 3 to the callback.
        Integer nextPage = intValue + 1;
        callback.onResult(results, nextPage);
        VisibilityState state = dataSource.visibilityState;
        // A full page keeps isLoading true. A shorter page sets it false, for example 7 results
        // when 10 were requested.
        if (results.size() != params.requestedLoadSize) {
            isLoading = false;
        }
        tree.d("Setting isLoading " + isLoading);
        state.getVisibleSubject().onNext(isLoading);
    }

    public CustomerCreationHandler(AccountRepository owner, String email, String firstName, String lastName) {
        this.owner = owner;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * In this form, email holds the text shown in the two log lines, firstName the sender, and
     * lastName the directory.
     */
    public CustomerCreationHandler(ILogger owner, String email, IEnvelopeSender firstName, File lastName) {
        this.owner = owner;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public CustomerCreationHandler(PageKeyedDataSource.LoadCallback owner, Integer email, InstagramPostDataSource firstName,
                                   PageKeyedDataSource.LoadParams lastName) {
        this.owner = owner;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void send() {
        // Valid only for an instance built with the ILogger constructor.
        // What SendFireAndForgetFactory.processDir's task does: the cached files of the directory
        // go to the processor the integration picked, between two debug lines.
        ILogger logger = (ILogger) owner;
        logger.log(SentryLevel.DEBUG, "Started processing cached files from %s", email);
        // Any sender that is not an EnvelopeSender is cast to OutboxSender, and any other type
        // throws ClassCastException.
        if (firstName instanceof EnvelopeSender) {
            ((EnvelopeSender) firstName).processDirectory((File) lastName);
        } else {
            ((OutboxSender) firstName).processDirectory((File) lastName);
        }
        logger.log(SentryLevel.DEBUG, "Finished processing cached files from %s", email);
    }
}
