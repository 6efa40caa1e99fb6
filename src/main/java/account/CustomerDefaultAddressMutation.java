package account;

import app.shopify.ShopifyHandler;
import com.shopify.buy3.MutationGraphCall;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class CustomerDefaultAddressMutation implements FlowableOnSubscribe, Storefront.MutationQueryDefinition {

    public final AddressRepository repository;
    public final ID addressId;

    /**
     * kind is not stored and has no effect.
     */
    public CustomerDefaultAddressMutation(AddressRepository repository, ID addressId, int kind) {
        this.repository = repository;
        this.addressId = addressId;
    }

    /**
     * Adds customerDefaultAddressUpdate(customerAccessToken:...,addressId:...){userErrors{...}}
     * to the mutation.
     */
    @Override
    public void define(Storefront.MutationQuery apiCall) {
        final String accessToken = repository.shopifySharedPreferences.getCustomerShopifyAccessToken();
        // A null access token throws here.
        apiCall.customerDefaultAddressUpdate(accessToken, addressId, payload -> payload.userErrors(ShopifyHandler.SLOT_EIGHT));
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        // A fresh instance builds the query text, and the handler reports the outcome through
        // emitter.
        final Storefront.MutationQuery mutation = Storefront.mutation(new CustomerDefaultAddressMutation(repository, addressId, 1));
        final MutationGraphCall call = repository.shopifyGraphClientFactory.getClient().mutateGraph(mutation);
        final SetDefaultAddressResultHandler handler = new SetDefaultAddressResultHandler(emitter);
        call.enqueue(handler);
    }
}
