package account;

import com.dorravex.model.Address;

import app.storage.SharedPreferencesAppDataStore;
import app.events.ResponseMapper;
import extensions.SharedPreferencesExtKt;
import app.shopify.ShopifyHandler;

import java.util.Objects;

/**
 * kind picks the branch in c and e. In c, 0 caches and anything else persists. In e, 2 fetches all
 * addresses and anything else fetches the default address.
 */
public final class DefaultAddressHandler2 implements zk.d_2, uk.g_2, zk.e_2 {

    public final int kind;
    public final AddressRepository repository;

    public DefaultAddressHandler2(AddressRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public Object a(Object o1) {
        Address address = (Address) o1;
        // The address is cached before the update mutation is built, whatever that mutation's
        // outcome.
        this.repository.cachedAddress = address;
        final String id = address.id;
        qo.a_2.b("Setting " + id + " to be the default address");
        of.c_2 addressId = new of.c_2(id);
        CustomerDefaultAddressMutation mutation = new CustomerDefaultAddressMutation(repository, addressId, 0);
        uk.a_2 mode = uk.a_2.LATEST;
        int ignored = uk.e_2.v;
        Objects.requireNonNull(mode, "mode is null");
        el.b_2 flowable = new el.b_2<>(mutation, mode);
        return new fl.m_2<>(flowable);
    }

    @Override
    public void c(Object o1) {
        switch (kind) {
            case 0:
                {
                    this.repository.cachedAddress = (Address) o1;
                    return;
                }
            default:
                {
                    Address address = (Address) o1;
                    // The same address is stored under both the billing and the shipping key.
                    SharedPreferencesExtKt.putObject(
                            ((SharedPreferencesAppDataStore) repository.dataStore).preferences, "billingAddress", address);
                    SharedPreferencesExtKt.putObject(
                            ((SharedPreferencesAppDataStore) repository.dataStore).preferences, "shippingAddress", address);
                    return;
                }
        }
    }

    @Override
    public void e(uk.f_2 emitter) {
        switch (kind) {
            case 2:
                {
                    // The query text ends up as "{" + fields + "}". Both braces are needed around
                    // what m5_2 writes.
                    StringBuilder builder = new StringBuilder("{");
                    lf.o_2.m5_2 query = new lf.o_2.m5_2(builder);
                    // The access token is read each time e runs, not when the handler is built.
                    query.c(repository.shopifyPrefs.getAccessToken(), ResponseMapper.CUSTOMER_ADDRESSES);
                    builder.append('}');
                    lf.l_2 call = repository.graphClientFactory.getClient().b(query);
                    CustomerAddressesResultHandler handler = new CustomerAddressesResultHandler(emitter);
                    ((mf.f_2) call).c(handler);
                    return;
                }
            default:
                {
                    StringBuilder builder = new StringBuilder("{");
                    lf.o_2.m5_2 query = new lf.o_2.m5_2(builder);
                    // Same request shape as case 2, but it asks for DEFAULT_ADDRESS and uses a
                    // different result handler.
                    query.c(repository.shopifyPrefs.getAccessToken(), ShopifyHandler.DEFAULT_ADDRESS);
                    builder.append('}');
                    lf.l_2 call = repository.graphClientFactory.getClient().b(query);
                    DefaultAddressResultHandler handler = new DefaultAddressResultHandler(emitter);
                    ((mf.f_2) call).c(handler);
                    return;
                }
        }
    }
}
