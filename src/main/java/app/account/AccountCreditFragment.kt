/*
 * Shows the account credit screen. It inflates its layout, ties the app bar's elevation to the
 * scroll view, and wires the back arrow and the email row to NavigationClickListener instances
 * that differ only by their integer argument (0 for the toolbar, 1 for the email row).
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
import app.config.StoreLinkGateway
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.ClickableRowView
import javax.inject.Inject

class AccountCreditFragment : ButtonLinkerFragmentBase() {
	@Inject
	lateinit var vennConfig: StoreConfig
	@Inject
	lateinit var buttonLinker: StoreLinkGateway

	override fun onCreate(savedInstanceState: Bundle?) {
		// The screen name is set before the base onCreate is called, so it is already assigned
		// when that method runs.
		setScreenName("about_you")
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_account_credit, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Both views are looked up in this fragment's inflated layout, so fragment_account_credit
		// must contain appBarLayout and scrollView.
		AppBarElevationBinder.bindElevationToScrollView(requireView().findViewById<AppBarLayout>(R.id.appBarLayout), requireView().findViewById<ScrollView>(R.id.scrollView))

		requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
		requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(NavigationClickListener(this, 0))

		requireView().findViewById<ClickableRowView>(R.id.emailRowView).setOnClickListener(NavigationClickListener(this, 1))
	}

	companion object
}
