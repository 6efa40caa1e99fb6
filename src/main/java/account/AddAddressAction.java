/*
 * Adds a customer address through a Shopify GraphQL mutation and exposes the call as a reactive
 * stream. apply maps an incoming Address result. If that result has no id, it wraps a fresh action
 * for this action's own address and repository in a Flowable with LATEST backpressure, returned as
 * an Observable. Otherwise it passes the result through unchanged. subscribe copies the address's
 * non-empty fields into an AddressInput, builds the mutation, and queues it on the repository's
 * Shopify client, passing the emitter to SaveAddressResultHandler.
 */
package account;

import app.callback.CaptureCallback;
import app.graphql.GraphResultKt;
import app.graphql.QueryWriter;

import com.dorravex.model.Address;

import java.util.Objects;

import com.shopify.buy3.MutationGraphCall;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class AddAddressAction implements Function, FlowableOnSubscribe {

    public final Address address;
    public final AddressRepository repository;

    public AddAddressAction(Address address, AddressRepository repository) {
        this.address = address;
        this.repository = repository;
    }

    /**
     * The two constructors differ only in parameter order, and both set the same two fields.
     */
    public AddAddressAction(AddressRepository repository, Address address) {
        this.repository = repository;
        this.address = address;
    }

    @Override
    public Object apply(Object o) {
        final Address result = (Address) o;
        final String id = result.getId();
        final boolean isEmpty;
        // A null id counts as empty, so a result with either a null id or "" leads to a save.
        if (id != null) {
            isEmpty = id.length() == 0;
        } else {
            isEmpty = true;
        }
        if (isEmpty) {
            // The address sent is this action's address field, not the incoming result, so a
            // result with id "" still saves the address this action was built with.
            AddAddressAction action = new AddAddressAction(address, repository);
            BackpressureStrategy mode = BackpressureStrategy.LATEST;
            Objects.requireNonNull(mode, "mode is null");
            return Flowable.create(action, mode).toObservable();
        } else {
            // An id that is already present, such as any non-empty string, means no network call
            // is made and the result is emitted as the single item.
            return Observable.just(result);
        }
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        final QueryWriter.AddressInput addressInput = new QueryWriter.AddressInput();
        // Blank fields are left unset on the input rather than sent as empty strings: an
        // addressLine2 of "" leaves address2 untouched.
        if (address.getAddressLine1() != null && !address.getAddressLine1().isEmpty()) {
            addressInput.setAddress1(address.getAddressLine1());
        }
        if (address.getAddressLine2() != null && !address.getAddressLine2().isEmpty()) {
            addressInput.setAddress2(address.getAddressLine2());
        }
        if (address.getCity() != null && !address.getCity().isEmpty()) {
            addressInput.setCity(address.getCity());
        }
        if (address.getProvince() != null && !address.getProvince().isEmpty()) {
            addressInput.setProvince(address.getProvince());
        }
        if (address.getZip() != null && !address.getZip().isEmpty()) {
            addressInput.setZip(address.getZip());
        }
        // The country code goes into the input's country field.
        if (address.getCountryCode() != null && !address.getCountryCode().isEmpty()) {
            addressInput.setCountry(address.getCountryCode());
        }

        final QueryWriter.MutationWriter mutation = QueryWriter.build(new CaptureCallback(repository, addressInput));
        // The call is built inside subscribe, so each subscription sends its own mutation.
        final MutationGraphCall call = repository.shopifyGraphClientFactory.getClient().mutateGraph(mutation);
        final SaveAddressResultHandler handler = new SaveAddressResultHandler(repository, address, emitter);
        // The call is queued, so subscribe returns before any response arrives, and the stream's
        // items come from the handler that holds the emitter.
        GraphResultKt.enqueueResult(call, handler);
    }
}
