package app.account;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lazyoaf.android.R;
import com.dorravex.android.network.SaveAddressesRequest;
import com.dorravex.android.ui.account.BillingShippingAddressView;
import com.dorravex.model.Address;
import com.dorravex.ui.views.VennButton;

import app.login.CustomerRegistrationConsumer;
import app.login.CustomerRepository;
import app.startscreen.DensityUtils;
import app.venn.VennApiClient;

import java.util.Objects;

/**
 * One listener class serves two buttons; kind 0 goes back, any other value saves addresses.
 */
public final class AddressClickListener implements View.OnClickListener {

    public final int kind;
    public final AddressesFragment fragment;

    public AddressClickListener(AddressesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AddressesFragment fragment = this.fragment;
                AddressesFragment.Companion companion = AddressesFragment.Companion;
                g1.d_2.i(fragment, "this$0");
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager != null) {
                    // Pops the back stack; nothing happens when the fragment is not attached to a
                    // manager.
                    fragmentManager.Z();
                }
                return;
            default:
                AddressesFragment fragment2 = this.fragment;
                AddressesFragment.Companion companion2 = AddressesFragment.Companion;
                g1.d_2.i(fragment2, "this$0");
                View rootView = fragment2.getView();
                // Saving starts only when the address form validates; an invalid form leaves the
                // button untouched.
                if (((BillingShippingAddressView) (rootView == null ? null : rootView.findViewById(R.id.billingShippingAddressView))).isValid()) {
                    View rootView2 = fragment2.getView();
                    ((VennButton) (rootView2 == null ? null : rootView2.findViewById(R.id.saveAddressButton))).setIsLoadingSafely(true);
                    CustomerRepository customerRepository = fragment2.customerService;
                    // Throws when the injected repository was never set, meaning injection has not
                    // run.
                    if (customerRepository == null) {
                        g1.d_2.t("customerService");
                        throw null;
                    }
                    View rootView3 = fragment2.getView();
                    Address billingAddress = ((BillingShippingAddressView) (rootView3 == null ? null : rootView3.findViewById(R.id.billingShippingAddressView))).getBillingAddress();
                    View rootView4 = fragment2.getView();
                    Address shippingAddress = ((BillingShippingAddressView) (rootView4 == null ? null : rootView4.findViewById(R.id.billingShippingAddressView))).getShippingAddress();
                    g1.d_2.i(billingAddress, "billingAddress");
                    g1.d_2.i(shippingAddress, "shippingAddress");
                    VennApiClient venn = customerRepository.customerApi;
                    Objects.requireNonNull(venn);
                    uk.k_2 saveAddress = venn.service.saveAddresses(new SaveAddressesRequest(billingAddress, shippingAddress)).j(new CustomerRegistrationConsumer(customerRepository, 2));
                    y9.l_2 errorLogger = y9.l_2.N;
                    // Success goes to observer kind 0 and failure to kind 1; both reset the
                    // loading button.
                    xk.b_2 subscribe = DensityUtils.applySchedulers(new fl.t_2<>(saveAddress, errorLogger)).v(new SaveAddressObserver(fragment2, 0), new SaveAddressObserver(fragment2, 1), bl.a_2.c, bl.a_2.d);
                    // Registered with the fragment's disposables so the request can be cancelled
                    // with the fragment.
                    fragment2.disposables().b(subscribe);
                }
                return;
        }
    }
}
