package account;

import app.config.VennSharedPreferences;
import app.account.ShopifyCustomerDetails;
import app.storage.SharedPreferencesAppDataStore;
import app.events.ResponseMapper;

/**
 * kind matters only in c. The query in e is the same for every kind.
 */
public final class CustomerProfileHandler implements zk.d_2, uk.g_2 {

    public final CustomerSession owner;
    public final int kind;

    public CustomerProfileHandler(CustomerSession owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void e(uk.f_2 emitter) {
        // The query text ends up as "{" + fields + "}".
        StringBuilder builder = new StringBuilder("{");
        lf.o_2.m5_2 query = new lf.o_2.m5_2(builder);
        query.c(owner.shopifyPrefs.getAccessToken(), ResponseMapper.CUSTOMER_DETAILS);
        builder.append('}');
        final lf.l_2 call = owner.shopifyGraphClientFactory.getClient().b(query);
        final CustomerDetailsHandler handler = new CustomerDetailsHandler(emitter);
        ((mf.f_2) call).c(handler);
    }

    @Override
    public void c(Object o1) {
        switch (kind) {
            case 0:
                {
                    // Only the in-memory cache is updated. Nothing is persisted.
                    this.owner.cachedCustomer = (ShopifyCustomerDetails) o1;
                    return;
                }
            default:
                {
                    // Email, first name and last name are copied into the preferences. The cast
                    // requires vennPreferences to be a SharedPreferencesAppDataStore.
                    ShopifyCustomerDetails customerDetails = (ShopifyCustomerDetails) o1;
                    VennSharedPreferences preferences = owner.vennPreferences;
                    ((SharedPreferencesAppDataStore) preferences).setEmail(customerDetails.email);
                    VennSharedPreferences preferences1 = owner.vennPreferences;
                    ((SharedPreferencesAppDataStore) preferences1).setFirstName(customerDetails.firstName);
                    VennSharedPreferences preferences2 = owner.vennPreferences;
                    ((SharedPreferencesAppDataStore) preferences2).setLastName(customerDetails.lastName);
                    return;
                }
        }
    }
}
