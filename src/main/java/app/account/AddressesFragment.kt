/*
 * Shows the signed-in customer's billing and shipping addresses with a save button. On view
 * creation it reads the customer from the shared-preferences store. With no customer, it logs an
 * error, pops the back stack and skips all view setup. Otherwise it binds app bar elevation, the
 * back arrow, the address view and an optional theme background, using AddressClickListener
 * instances that differ only by their integer argument (0 for back, 1 for save).
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import app.appbar.AppBarElevationBinder
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.login.CustomerRepository
import app.storage.SharedPreferencesAppDataStore
import app.ui.util.parseColorOrBlack
import timber.log.Timber
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.BillingShippingAddressView
import com.dorravex.ui.views.VennButton
import javax.inject.Inject

class AddressesFragment : AddressFragmentBase() {
	@Inject lateinit var vennConfig: StoreConfig
	@Inject lateinit var vennSharedPreferences: VennSharedPreferences
	@Inject lateinit var customerService: CustomerRepository

	override fun onCreate(savedInstanceState: Bundle?) {
		setScreenName("addresses")
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
					inflater: LayoutInflater,
					container: ViewGroup?,
					savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_account_address, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val customer = (vennSharedPreferences as SharedPreferencesAppDataStore).customer

		// Returning here keeps the address view from being filled from a null customer; if
		// fragmentManager is null, nothing is popped and the empty screen stays.
		if (customer == null) {
			Timber.e(RuntimeException("Customer is null"))
			fragmentManager?.popBackStack()
			return
		}

		AppBarElevationBinder.bindElevationToScrollView(requireView().findViewById<AppBarLayout>(R.id.appBarLayout), requireView().findViewById<ScrollView>(R.id.scrollView))

		requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
		requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(AddressClickListener(this, 0))
		requireView().findViewById<BillingShippingAddressView>(R.id.billingShippingAddressView).setAddresses(customer.billingAddress, customer.shippingAddress)

		// The background is only applied when the theme defines one; otherwise the layout's own
		// background stays.
		vennConfig.theme.background?.let {
			requireView().findViewById<ScrollView>(R.id.scrollView).setBackgroundColor(it.hex.parseColorOrBlack())
		}


		requireView().findViewById<VennButton>(R.id.saveAddressButton).setOnClickListener(AddressClickListener(this, 1))
	}

	companion object
}
