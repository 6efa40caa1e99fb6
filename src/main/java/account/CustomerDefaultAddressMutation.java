package account;

import app.shopify.ShopifyHandler;

public final class CustomerDefaultAddressMutation implements uk.g_2, lf.o_2.x3_2 {

    public final AddressRepository repository;
    public final of.c_2 addressId;

    /**
     * kind is not stored and has no effect.
     */
    public CustomerDefaultAddressMutation(AddressRepository repository, of.c_2 addressId, int kind) {
        this.repository = repository;
        this.addressId = addressId;
    }

    /**
     * Appends customerDefaultAddressUpdate(customerAccessToken:...,addressId:...){userErrors{...}}
     * to the text in apiCall.a.
     */
    @Override
    public void f(lf.o_2.w3_2 apiCall) {
        final String accessToken = repository.shopifyPrefs.getAccessToken();
        apiCall.b("customerDefaultAddressUpdate");
        apiCall.a.append("(customerAccessToken:");
        // A null access token throws here.
        of.f_2.a(apiCall.a, accessToken.toString());
        apiCall.a.append(",addressId:");
        of.f_2.a(apiCall.a, addressId.v);
        apiCall.a.append(')');
        apiCall.a.append('{');
        final StringBuilder builder = apiCall.a;
        final ShopifyHandler userErrors = ShopifyHandler.SLOT_EIGHT;
        builder.append("userErrors");
        builder.append('{');
        userErrors.f(new lf.o_2.h6_2(builder));
        builder.append('}');
        apiCall.a.append('}');
    }

    @Override
    public void e(uk.f_2 emitter) {
        // A fresh instance builds the query text, and the handler reports the outcome through
        // emitter.
        final lf.o_2.w3_2 mutation = lf.o_2.a(new CustomerDefaultAddressMutation(repository, addressId, 1));
        final lf.k_2 call = repository.graphClientFactory.getClient().a(mutation);
        final SetDefaultAddressResultHandler handler = new SetDefaultAddressResultHandler(emitter);
        ((mf.e_2) call).c(handler);
    }
}
