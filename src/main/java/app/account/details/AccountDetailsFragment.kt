package app.account.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import app.appbar.AppBarElevationBinder
import app.config.AppPreferences
import app.config.StoreConfig
import timber.log.Timber
import app.login.CustomerRepository
import app.login.SessionCleaner
import account.PasswordResetRepository
import app.storage.SharedPreferencesAppDataStore
import app.core.LocaleSelector
import app.ui.util.parseColorOrBlack
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.PhoneNumberView
import com.dorravex.ui.views.VennButton
import javax.inject.Inject

/**
 * Shows the stored customer's details with save and reset-password actions.
 */
class AccountDetailsFragment : HiltBaseFragment() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var localeUtil: LocaleSelector

    @Inject
    lateinit var vennSharedPreferences: AppPreferences

    @Inject
    lateinit var navigator: PasswordResetRepository

    @Inject
    lateinit var accountRepository: CustomerRepository

    @Inject
    lateinit var analytics: SessionCleaner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets the screen name from a string resource once the fragment is attached to a context.
        getString(R.string.account_details_screen_name).let { setScreenName(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view to the
        // container.
        return inflater.inflate(R.layout.fragment_account_details, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the injected preferences are any other AppPreferences implementation.
        val customer = (vennSharedPreferences as SharedPreferencesAppDataStore).customer
        // With no stored customer, the error is logged and Z() is called on the activity's
        // fragment manager before any view is filled, so nothing below runs.
        if (customer == null) {
            val exception = RuntimeException("Customer is null")
            Timber.e(exception)
            requireActivity().supportFragmentManager.Z()
            return
        }

        val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        val scrollView = requireView().findViewById<ScrollView>(R.id.scrollView)
        // Ties the app bar elevation to the scroll view's scroll position.
        AppBarElevationBinder.bindElevationToScrollView(appBar, scrollView)

        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(R.drawable.ic_back)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().supportFragmentManager.Z()
        }

        val firstNameEditText = requireView().findViewById<TextInputEditText>(R.id.firstNameEditText)
        val lastNameEditText = requireView().findViewById<TextInputEditText>(R.id.lastNameEditText)
        val emailEditText = requireView().findViewById<TextInputEditText>(R.id.emailAddressEditText)
        val phoneNumberView = requireView().findViewById<PhoneNumberView>(R.id.phoneNumberView)

        firstNameEditText.setText(customer.firstName)
        lastNameEditText.setText(customer.lastName)

        emailEditText.setText(customer.email)

        // The phone view is set up only for a non-empty number; null or "" leaves it as inflated.
        val rawPhone = customer.phone
        if (!rawPhone.isNullOrEmpty()) {
            phoneNumberView.setupPhoneNumber(rawPhone)
        }

        // The background is changed only when the theme defines a colour; an unparseable hex gives
        // black through parseColorOrBlack.
        vennConfig.theme.accountDetailsBackgroundColor?.let {
            val color = parseColorOrBlack(it.hex)
            requireView().findViewById<ScrollView>(R.id.scrollView).setBackgroundColor(color)
        }

        // Save button pressed
        requireView().findViewById<VennButton>(R.id.saveButton).setOnClickListener {
            // Calls updateDetails with no arguments, so edits typed into the fields are not passed
            // in from here.
            accountRepository.updateDetails()
        }

        // reset password button pressed
        requireView().findViewById<VennButton>(R.id.resetPasswordButton).setOnClickListener {
            navigator.updatePasswordPopup()
        }
    }

    companion object
}
