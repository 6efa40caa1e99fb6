/*
 * Fetches and stores the signed-in customer's profile for a CustomerSession. subscribe queries the
 * customer root with the stored access token and the CUSTOMER_NAME_FIELDS selection, then hands
 * the emitter to CustomerDetailsHandler. accept consumes ShopifyCustomerDetails. With kind 0 it
 * caches them on the session; with any other kind it writes email, first name and last name into
 * the app preferences. subscribe does not look at kind.
 */
package account;

import app.config.VennSharedPreferences;
import app.account.ShopifyCustomerDetails;
import app.storage.SharedPreferencesAppDataStore;
import app.events.ResponseMapper;
import app.graphql.QueryWriter;
import com.shopify.buy3.QueryGraphCall;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class CustomerProfileHandler implements Consumer, FlowableOnSubscribe {

    public final CustomerSession owner;
    public final int kind;

    public CustomerProfileHandler(CustomerSession owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        // The query root writes its fields between the opening brace here and the closing brace
        // appended after it.
        StringBuilder builder = new StringBuilder("{");
        QueryWriter.QueryRootQuery query = new QueryWriter.QueryRootQuery(builder);
        query.customer(owner.getShopifySharedPreferences().getCustomerShopifyAccessToken(), ResponseMapper.CUSTOMER_NAME_FIELDS);
        builder.append('}');
        final QueryGraphCall call = owner.getShopifyGraphClientFactory().getClient().queryGraph(query);
        final CustomerDetailsHandler handler = new CustomerDetailsHandler(emitter);
        // The handler is given straight to call.enqueue, so the query runs asynchronously and the
        // emitter receives results from the handler.
        call.enqueue(handler);
    }

    @Override
    public void accept(Object o1) {
        switch (kind) {
            case 0:
                {
                    this.owner.setCachedCustomer((ShopifyCustomerDetails) o1);
                    return;
                }
            default:
                {
                    ShopifyCustomerDetails customerDetails = (ShopifyCustomerDetails) o1;
                    // The preferences are cast to SharedPreferencesAppDataStore, so any other
                    // implementation throws ClassCastException; each setter fetches the
                    // preferences again from the session.
                    VennSharedPreferences preferences = owner.getVennSharedPreferences();
                    ((SharedPreferencesAppDataStore) preferences).setEmail(customerDetails.email);
                    VennSharedPreferences preferences1 = owner.getVennSharedPreferences();
                    ((SharedPreferencesAppDataStore) preferences1).setFirstName(customerDetails.firstName);
                    VennSharedPreferences preferences2 = owner.getVennSharedPreferences();
                    ((SharedPreferencesAppDataStore) preferences2).setLastName(customerDetails.lastName);
                    return;
                }
        }
    }
}
