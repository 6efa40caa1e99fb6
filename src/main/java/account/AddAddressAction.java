package account;

import app.callback.CaptureCallback;

import com.dorravex.model.Address;

import java.util.Objects;

public final class AddAddressAction implements zk.e_2, uk.g_2 {

    public final Address address;
    public final AddressRepository repository;

    /**
     * Both constructors set the same two fields. Only the argument order differs.
     */
    public AddAddressAction(Address address, AddressRepository repository) {
        this.address = address;
        this.repository = repository;
    }

    public AddAddressAction(AddressRepository repository, Address address) {
        this.repository = repository;
        this.address = address;
    }

    @Override
    public Object a(Object o) {
        final Address result = (Address) o;
        final String id = result.id;
        final boolean isEmpty;
        // A null id and an empty id both count as missing.
        if (id != null) {
            isEmpty = id.length() == 0;
        } else {
            isEmpty = true;
        }
        // Without an id, the stored address is saved to the server through e. An address that has
        // an id is passed on unchanged.
        if (isEmpty) {
            AddAddressAction action = new AddAddressAction(address, repository);
            uk.a_2 mode = uk.a_2.LATEST;
            int ignored = uk.e_2.v;
            Objects.requireNonNull(mode, "mode is null");
            el.b_2 flowable = new el.b_2<>(action, mode);
            return new fl.m_2<>(flowable);
        } else {
            return new fl.s_2<>(result);
        }
    }

    @Override
    public void e(uk.f_2 emitter) {
        // Only non-empty fields are set. Null or empty fields stay unset on the input.
        final lf.o_2.f3_2 addressInput = new lf.o_2.f3_2();
        if (address.addressLine1 != null && !address.addressLine1.isEmpty()) {
            addressInput.v = of.d_2.a(address.addressLine1);
        }
        if (address.addressLine2 != null && !address.addressLine2.isEmpty()) {
            addressInput.w = of.d_2.a(address.addressLine2);
        }
        if (address.city != null && !address.city.isEmpty()) {
            addressInput.x = of.d_2.a(address.city);
        }
        if (address.province != null && !address.province.isEmpty()) {
            addressInput.D = of.d_2.a(address.province);
        }
        if (address.zip != null && !address.zip.isEmpty()) {
            addressInput.E = of.d_2.a(address.zip);
        }
        if (address.countryCode != null && !address.countryCode.isEmpty()) {
            addressInput.z = of.d_2.a(address.countryCode);
        }

        final lf.o_2.w3_2 mutation = lf.o_2.a(new CaptureCallback(repository, addressInput));
        final lf.k_2 call = repository.graphClientFactory.getClient().a(mutation);
        // The handler gets repository and address as well as emitter.
        final SaveAddressResultHandler handler = new SaveAddressResultHandler(repository, address, emitter);
        ((mf.e_2) call).c(handler);
    }
}
