/*
 * Loads and saves customer addresses for an AddressRepository, with behavior picked by kind. apply
 * caches an Address and returns an Observable that, once subscribed, sends a
 * CustomerDefaultAddressMutation making it the default. accept either caches the Address (kind 0)
 * or stores it as both billing and shipping address in the preferences (any other kind). subscribe
 * queries either all addresses (kind 2) or the default address (any other kind), and passes the
 * emitter to the matching result handler. apply ignores kind.
 */
package account;

import com.dorravex.model.Address;

import app.storage.SharedPreferencesAppDataStore;
import app.events.ResponseMapper;
import app.graphql.GraphResultKt;
import app.graphql.QueryWriter;
import app.shopify.ShopifyHandler;

import java.util.Objects;

import com.shopify.buy3.QueryGraphCall;
import com.shopify.graphql.support.ID;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import prefs.SharedPreferencesExtKt;
import timber.log.Timber;

public final class DefaultAddressHandler2 implements Consumer, FlowableOnSubscribe, Function {

    public final int kind;
    public final AddressRepository repository;

    public DefaultAddressHandler2(AddressRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public Object apply(Object o1) {
        Address address = (Address) o1;
        // The cache is updated as soon as apply runs, while the mutation only goes out when the
        // returned Observable is subscribed, so the cache holds the address even if that mutation
        // later fails.
        this.repository.setCachedAddress(address);
        final String id = address.getId();
        Timber.d("Setting " + id + " to be the default address");
        ID addressId = new ID(id);
        // The 0 passed here is ignored by that constructor.
        CustomerDefaultAddressMutation mutation = new CustomerDefaultAddressMutation(repository, addressId, 0);
        BackpressureStrategy mode = BackpressureStrategy.LATEST;
        Objects.requireNonNull(mode, "mode is null");
        // Flowable.create defers the work, so each subscription to the returned Observable calls
        // the mutation's subscribe and sends its own request.
        return Flowable.create(mutation, mode).toObservable();
    }

    @Override
    public void accept(Object o1) {
        switch (kind) {
            case 0:
                {
                    this.repository.setCachedAddress((Address) o1);
                    return;
                }
            default:
                {
                    Address address = (Address) o1;
                    // The same Address object is written under two keys, so billing and shipping
                    // always match after this branch.
                    SharedPreferencesExtKt.putObject(
                            ((SharedPreferencesAppDataStore) repository.vennSharedPreferences).preferences, "billingAddress", address);
                    SharedPreferencesExtKt.putObject(
                            ((SharedPreferencesAppDataStore) repository.vennSharedPreferences).preferences, "shippingAddress", address);
                    return;
                }
        }
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        switch (kind) {
            case 2:
                {
                    // The query text ends up as "{" + fields + "}". Both braces are needed around
                    // what the query root writes.
                    StringBuilder builder = new StringBuilder("{");
                    QueryWriter.QueryRootQuery query = new QueryWriter.QueryRootQuery(builder);
                    // The access token is read each time subscribe runs, not when the handler is built.
                    // The addresses list is written by ShopifyHandler's appendAddressesQuery.
                    query.customer(repository.shopifySharedPreferences.getCustomerShopifyAccessToken(), ShopifyHandler.SLOT_NINE);
                    builder.append('}');
                    // The client is fetched on each subscription rather than held by the handler.
                    QueryGraphCall call = repository.shopifyGraphClientFactory.getClient().queryGraph(query);
                    AddressesResultHandler handler = new AddressesResultHandler(emitter);
                    GraphResultKt.enqueueResult(call, handler);
                    return;
                }
            default:
                {
                    StringBuilder builder = new StringBuilder("{");
                    QueryWriter.QueryRootQuery query = new QueryWriter.QueryRootQuery(builder);
                    // Same request shape as case 2, but it asks for the default address (ResponseMapper's
                    // defaultAddress selection) and uses a different result handler.
                    query.customer(repository.shopifySharedPreferences.getCustomerShopifyAccessToken(), ResponseMapper.CUSTOMER_ADDRESS_FIELDS);
                    builder.append('}');
                    QueryGraphCall call = repository.shopifyGraphClientFactory.getClient().queryGraph(query);
                    // DefaultAddressResultHandler receives the emitter and produces the stream's
                    // items for this branch.
                    DefaultAddressResultHandler handler = new DefaultAddressResultHandler(emitter);
                    GraphResultKt.enqueueResult(call, handler);
                    return;
                }
        }
    }
}
