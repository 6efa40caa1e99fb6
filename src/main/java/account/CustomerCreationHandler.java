package account;

import com.dorravex.android.network.NewCustomerRequest;

import app.events.ResponseMapper;
import util.GlobalIdExtractor;
import extensions.SharedPreferencesExtKt;
import app.instagram.base.InstagramPostDataSource;
import io.sentry.DirectoryProcessor;
import io.sentry.ILogger;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import app.product.ui.VisibilityState;
import app.venn.VennApiClient;

import java.io.File;
import java.util.List;

/**
 * One class with three unrelated roles. The four Object fields are cast differently in a, c and
 * send, so only the method that matches the constructor used may be called. Any other throws
 * ClassCastException.
 */
public final class CustomerCreationHandler implements zk.e_2, zk.d_2, SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget {

    public final Object owner;
    public final Object email;
    public final Object firstName;
    public final Object lastName;

    @Override
    public Object a(Object o) {
        AccountRepository owner = (AccountRepository) this.owner;
        String email = (String) this.email;
        String firstName = (String) this.firstName;
        String lastName = (String) this.lastName;
        String customerId = (String) o;
        uk.k_2 result;
        // An empty id is logged as an error and yields a completed unit result, so the platform
        // call is skipped. A null id throws.
        if (customerId.length() == 0) {
            RuntimeException error = new RuntimeException("Shopify did not return customer id from create customer");
            qo.a_2.b.c(error);
            wl.u_2 unit = wl.u_2.a;
            result = new fl.s_2<>(unit);
        } else {
            // The id stored in preferences and sent onward is the extracted form.
            customerId = GlobalIdExtractor.extract(customerId);
            qo.a_2.b("Saving new customer " + customerId + " to the preferences and platform");
            // Preferences are written before the platform call, so they keep the id even if
            // createCustomer fails.
            SharedPreferencesExtKt.putString(owner.shopifyPrefs.preferences, "customerId", customerId);
            SharedPreferencesExtKt.putString(owner.shopifyPrefs.preferences, "username", email);
            VennApiClient vennApi = owner.vennEndpoint;
            result = vennApi.api.createCustomer(new NewCustomerRequest(firstName, lastName)).s(3L).q(ResponseMapper.TO_UNIT);
        }
        return result;
    }

    @Override
    public void c(Object o) {
        p3.g_2.a_2 callback = (p3.g_2.a_2) this.owner;
        Integer page = (Integer) this.email;
        InstagramPostDataSource dataSource = (InstagramPostDataSource) this.firstName;
        p3.g_2.e_2 params = (p3.g_2.e_2) this.lastName;
        List results = (List) o;
        String message = "Results size: " + results.size();
        Object[] args = new Object[0];
        qo.a_2.b_2 tree = qo.a_2.b;
        tree.a(message, args);
        int intValue = page;
        boolean isLoading = true;
        // The next page is the current one plus one, so page 4 gives 5.
        Integer nextPage = intValue + 1;
        p3.g_2.b_2 callbackImpl = (p3.g_2.b_2) callback;
        if (!callbackImpl.a.a()) {
            if (callbackImpl.a.a == 1) {
                p3.g_2 source = callbackImpl.b;
                // The next-page key is written under source.c before the results are delivered.
                synchronized (source.c) {
                    source.d = nextPage;
                }
            } else {
                p3.g_2 source = callbackImpl.b;
                synchronized (source.c) {
                    source.e = nextPage;
                }
            }
            callbackImpl.a.b(new p3.h_2<>(results, 0, 0, 0));
        }
        VisibilityState state = dataSource.visibilityState;
        // Loading stays true only when the result count equals params.b. With params.b at 20, 20
        // results keep it true and 12 set it false.
        if (results.size() != params.b) {
            isLoading = false;
        }
        tree.a("Setting isLoading " + isLoading);
        state.loading.c(isLoading);
    }

    public CustomerCreationHandler(AccountRepository owner, String email, String firstName, String lastName) {
        this.owner = owner;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Constructor for the send role only.
     */
    public CustomerCreationHandler(ILogger owner, String email, DirectoryProcessor firstName, File lastName) {
        this.owner = owner;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public CustomerCreationHandler(p3.g_2.a_2 owner, Integer email, InstagramPostDataSource firstName,
                                   p3.g_2.e_2 lastName) {
        this.owner = owner;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void send() {
        // Valid only for an instance built with the ILogger constructor.
        SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetFactory.a((ILogger) owner, (String) email,
                (DirectoryProcessor) firstName, (File) lastName);
    }
}
