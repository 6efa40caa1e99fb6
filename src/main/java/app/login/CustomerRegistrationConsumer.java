/*
 * Serves CustomerRepository both as a mapping step and as a sink in its reactive chains. apply
 * turns a Unit signal into a new fetchCustomer(null) call. accept persists the resulting Customer
 * and its business registration to shared preferences, then pushes Unit on the repository's
 * updates so observers can read the saved data.
 */
package app.login;

import com.dorravex.model.BusinessRegistration;
import com.dorravex.model.Customer;

import app.config.VennSharedPreferences;
import timber.log.Timber;
import app.storage.SharedPreferencesAppDataStore;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerRegistrationConsumer implements Consumer, Function {
    public final int kind;
    public final CustomerRepository repository;

    public CustomerRegistrationConsumer(CustomerRepository customerRepository, int i) {
        this.kind = i;
        this.repository = customerRepository;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Both branches run the same code, so the kind chosen at construction does not change what
        // apply returns.
        switch(this.kind) {
           case 1:
              CustomerRepository customerRepository = this.repository;
              Unit unit = (Unit) obj;
              Intrinsics.checkNotNullParameter(customerRepository, "this$0");
              Intrinsics.checkNotNullParameter(unit, "it");
              return customerRepository.fetchCustomer(null);
           default:
              CustomerRepository customerRepository2 = this.repository;
              Unit unit2 = (Unit) obj;
              Intrinsics.checkNotNullParameter(customerRepository2, "this$0");
              Intrinsics.checkNotNullParameter(unit2, "it");
              return customerRepository2.fetchCustomer(null);
        }
     }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        CustomerRepository customerRepository = this.repository;
        Customer customer = (Customer) obj;
        Intrinsics.checkNotNullParameter(customerRepository, "this$0");
        Timber.d("Saving customer registration to preferences");
        ((SharedPreferencesAppDataStore) customerRepository.vennSharedPreferences).setCustomer(customer);
        VennSharedPreferences vennSharedPreferences = customerRepository.vennSharedPreferences;
        BusinessRegistration businessRegistration = customer.getBusinessRegistration();
        ((SharedPreferencesAppDataStore) vennSharedPreferences).setBusinessRegistration(businessRegistration);
        // The notification comes only after both writes, so a listener that reacts to it reads the
        // new customer and business registration.
        customerRepository.updates.accept(Unit.INSTANCE);
    }
}
