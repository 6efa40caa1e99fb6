/*
 * Handles clicks for two buttons of AddressesFragment, chosen by kind: kind 0 pops the fragment
 * back stack, and any other kind saves the form's addresses. A save happens only when the
 * billing/shipping address form is valid. It then sets the save button to loading and calls
 * saveAddresses on the customer repository's API. The response goes through
 * CustomerRegistrationConsumer, is mapped to Unit and gets default schedulers; SaveAddressObserver
 * kinds 0 and 1 receive success and error. The subscription is added to the fragment's
 * create/destroy disposables, so it is disposed with the fragment.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lazyoaf.android.R;
import com.dorravex.android.network.SaveAddressesRequest;
import com.dorravex.android.ui.account.BillingShippingAddressView;
import com.dorravex.model.Address;
import com.dorravex.ui.views.VennButton;

import app.login.CustomerRegistrationConsumer;
import app.rx.CustomerMapper;
import app.login.CustomerRepository;
import app.startscreen.DensityUtils;
import app.venn.VennApiClient;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public final class AddressClickListener implements View.OnClickListener {

    /**
     * 0 selects the back-stack pop; every other value selects the save path.
     */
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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentManager fragmentManager = fragment.getFragmentManager();
                // getFragmentManager is null while the fragment is not attached, and the click
                // then does nothing.
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                return;
            default:
                AddressesFragment fragment2 = this.fragment;
                AddressesFragment.Companion companion2 = AddressesFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                View rootView = fragment2.getView();
                // An invalid form returns at once, leaving the button and the network untouched.
                // Each lookup fetches the fragment's root view again and finds the same view id,
                // instead of caching it.
                if (((BillingShippingAddressView) (rootView == null ? null : rootView.findViewById(R.id.billingShippingAddressView))).isValid()) {
                    View rootView2 = fragment2.getView();
                    ((VennButton) (rootView2 == null ? null : rootView2.findViewById(R.id.saveAddressButton))).setIsLoadingSafely(true);
                    // The loading state is shown before the request starts; SaveAddressObserver
                    // clears it on both success and failure.
                    CustomerRepository customerRepository = fragment2.customerService;
                    // customerService is a lateinit field; if it was never injected, this throws
                    // UninitializedPropertyAccessException before any request is built.
                    if (customerRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("customerService");
                        throw null;
                    }
                    View rootView3 = fragment2.getView();
                    Address billingAddress = ((BillingShippingAddressView) (rootView3 == null ? null : rootView3.findViewById(R.id.billingShippingAddressView))).getBillingAddress();
                    View rootView4 = fragment2.getView();
                    Address shippingAddress = ((BillingShippingAddressView) (rootView4 == null ? null : rootView4.findViewById(R.id.billingShippingAddressView))).getShippingAddress();
                    Intrinsics.checkNotNullParameter(billingAddress, "billingAddress");
                    Intrinsics.checkNotNullParameter(shippingAddress, "shippingAddress");
                    VennApiClient venn = customerRepository.customerApi;
                    Objects.requireNonNull(venn);
                    // Billing and shipping go in one request. The response passes through
                    // CustomerRegistrationConsumer kind 2 before being mapped to Unit, so the
                    // success observer only learns that the save finished.
                    Observable saveAddress = venn.getService().saveAddresses(new SaveAddressesRequest(billingAddress, shippingAddress)).flatMap(new CustomerRegistrationConsumer(customerRepository, 2));
                    // Success goes to SaveAddressObserver kind 0 and errors to kind 1; the
                    // completion and on-subscribe callbacks do nothing.
                    Disposable subscribe = DensityUtils.applyDefaultSchedulers(saveAddress.map(CustomerMapper.TO_UNIT)).subscribe(new SaveAddressObserver(fragment2, 0), new SaveAddressObserver(fragment2, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    // Tracked so the request is disposed together with the fragment's other
                    // create-to-destroy subscriptions.
                    fragment2.getCreateDestroyDisposables().add(subscribe);
                }
                return;
        }
    }
}
