/*
 * Reusable RxJava step for a multipass login flow, acting as a function or a consumer depending on
 * its kind code. As a consumer it writes results into the repository's shared preferences: the
 * response email as the username for 1, an access token for 3, or a customer id otherwise. As a
 * function it maps its input to the next observable: an optional token into a multipass login for
 * 0, a multipass response into a token capture stream for 2, and for 6 a customer fetch when the
 * config requires one. Other kinds return the customer-id stream.
 */
package app.account;

import com.dorravex.model.MultipassResponse;
import com.dorravex.model.MultipassTokenDescription;
import com.dorravex.model.SSOTokenProvider;

import java.util.Optional;

import app.rx.CustomerMapper;
import app.callback.CaptureCallback;
import app.login.CustomerRepository;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import timber.log.Timber;
import prefs.SharedPreferencesExtKt;
import kotlin.Unit;

public final class MultipassFlowStep implements Function<Object, ObservableSource<Unit>>, Consumer<Object> {
    public final int kind;
    public final LoginRepository repository;

    /**
     * Every kind stores the same repository, so the switch does not change construction.
     */
    public MultipassFlowStep(LoginRepository loginRepository, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                this.repository = loginRepository;
                break;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Each cast assumes the caller pairs the kind with the matching item type; a mismatch
        // throws ClassCastException.
        switch (this.kind) {
            case 1:
                LoginRepository loginRepository = this.repository;
                MultipassResponse response = (MultipassResponse) obj;
                loginRepository.shopifySharedPreferences.setUsername(response.getEmail());
                return;
            // Kinds 2, 4 and any unlisted value write obj under customerId, the same key kind 5
            // uses.
            case 2:
            case 4:
            default:
                LoginRepository loginRepository4 = this.repository;
                String str4 = (String) obj;
                SharedPreferencesExtKt.putString(loginRepository4.shopifySharedPreferences.preferences, "customerId", str4);
                return;
            case 3:
                LoginRepository loginRepository2 = this.repository;
                String str2 = (String) obj;
                SharedPreferencesExtKt.putString(loginRepository2.shopifySharedPreferences.preferences, "customerShopifyAccessToken", str2);
                return;
            case 5:
                LoginRepository loginRepository3 = this.repository;
                String str3 = (String) obj;
                SharedPreferencesExtKt.putString(loginRepository3.shopifySharedPreferences.preferences, "customerId", str3);
                return;
        }
    }

    @Override
    public final Observable apply(Object obj) {
        switch (this.kind) {
            case 0:
                LoginRepository loginRepository = this.repository;
                Optional optional = (Optional) obj;
                // An empty optional completes without emitting, so the login steps that follow
                // never run.
                if (!optional.isPresent()) {
                    return Observable.empty();
                }
                Object obj2 = optional.get();
                return loginRepository.loginWithMultipass(new MultipassTokenDescription((String) obj2, SSOTokenProvider.Facebook), null);
            // Kinds 1, 3, 4, 5 and every other value except 0, 2 and 6 return the customer-id
            // stream.
            case 1:
            case 3:
            default:
                LoginRepository loginRepository2 = this.repository;
                return loginRepository2.shopifyCustomerService.observeCustomerId();
            case 2:
                LoginRepository loginRepository3 = this.repository;
                MultipassResponse multipassResponse = (MultipassResponse) obj;
                // LATEST keeps only the newest pending item when the subscriber falls behind.
                return Flowable.create(new CaptureCallback(loginRepository3.shopifyAccountService, multipassResponse.getMultipassToken()), BackpressureStrategy.LATEST).toObservable();
            case 4:
                LoginRepository loginRepository4 = this.repository;
                return loginRepository4.shopifyCustomerService.observeCustomerId();
            case 6:
                LoginRepository loginRepository5 = this.repository;
                // Either the account flag or the login flag triggers the fetch. Mapping to Unit
                // makes both branches emit the same type.
                if (loginRepository5.vennConfig.getInfoConfig().accountRequired || loginRepository5.vennConfig.getInfoConfig().loginRequired) {
                    Timber.d("Account is required - fetching customer record");
                    // Fetch with the default first argument, retrying up to three times
                    return loginRepository5.customerService.fetchCustomer(null).retry(3L).map(CustomerMapper.TO_UNIT);
                }
                Timber.d("Account is not required - not fetching customer record");
                // With neither flag set, a single Unit is emitted and the flow continues without
                // fetching the customer.
                return Observable.just(Unit.INSTANCE);
        }
    }
}
