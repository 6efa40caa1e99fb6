/*
 * Sets a customer's default address with the customerDefaultAddressUpdate mutation, and plays two
 * roles. As a MutationDefinition, writeTo appends the mutation text with the stored access token
 * and the address id, plus a userErrors selection. As a FlowableOnSubscribe, subscribe builds a
 * fresh copy of itself as the definition and queues it on the repository's Shopify client. It
 * passes the emitter to SetDefaultAddressResultHandler.
 */
package account;

import app.graphql.GraphResultKt;
import app.graphql.QueryWriter;
import app.json2.JsonWriter;
import app.shopify.ShopifyHandler;
import com.shopify.buy3.MutationGraphCall;
import com.shopify.graphql.support.ID;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class CustomerDefaultAddressMutation implements FlowableOnSubscribe, QueryWriter.MutationDefinition {

    public final AddressRepository repository;
    public final ID addressId;

    /**
     * The kind argument is accepted but not stored, so it has no effect.
     */
    public CustomerDefaultAddressMutation(AddressRepository repository, ID addressId, int kind) {
        this.repository = repository;
        this.addressId = addressId;
    }

    /**
     * Appends customerDefaultAddressUpdate(customerAccessToken:...,addressId:...){userErrors{...}}
     * to the text in apiCall.builder.
     */
    @Override
    public void writeTo(QueryWriter.MutationQuery apiCall) {
        // The token is read when the text is written, so it reflects the preferences at that
        // moment; a null token throws at toString().
        final String accessToken = repository.shopifySharedPreferences.getCustomerShopifyAccessToken();
        apiCall.startField("customerDefaultAddressUpdate");
        apiCall.builder.append("(customerAccessToken:");
        // Both argument values are written by JsonWriter.writeQuoted as quoted strings.
        JsonWriter.writeQuoted(apiCall.builder, accessToken.toString());
        apiCall.builder.append(",addressId:");
        JsonWriter.writeQuoted(apiCall.builder, addressId.toString());
        apiCall.builder.append(')');
        // This brace opens the selection block that the final append closes; the inner userErrors
        // block must stay balanced between them.
        apiCall.builder.append('{');
        final StringBuilder builder = apiCall.builder;
        final ShopifyHandler userErrors = ShopifyHandler.SLOT_EIGHT;
        builder.append("userErrors");
        builder.append('{');
        userErrors.writeUserErrorFields(new QueryWriter.UserErrorQuery(builder));
        builder.append('}');
        apiCall.builder.append('}');
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        // A new instance is used as the mutation definition, built from the same repository and
        // address id.
        final QueryWriter.MutationWriter mutation = QueryWriter.build(new CustomerDefaultAddressMutation(repository, addressId, 1));
        final MutationGraphCall call = repository.shopifyGraphClientFactory.getClient().mutateGraph(mutation);
        final SetDefaultAddressResultHandler handler = new SetDefaultAddressResultHandler(emitter);
        GraphResultKt.enqueueResult(call, handler);
    }
}
