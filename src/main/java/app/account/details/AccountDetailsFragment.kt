/*
 * Shows the stored customer's first name, last name, email and phone in an XML layout, and wires
 * the toolbar back action, the save button and the password reset button. All setup happens in
 * onViewCreated. It reads the customer from SharedPreferencesAppDataStore first and leaves the
 * screen if none is stored. Saving is handed to AccountClickHandler with kind 1. A reset request
 * is subscribed through applySchedulers, and its success and failure go to AccountResultCallback
 * with kinds 0 and 2.
 */
package app.account.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import app.appbar.AppBarElevationBinder
import app.config.VennSharedPreferences
import app.config.StoreConfig
import timber.log.Timber
import app.login.CustomerRepository
import app.login.SessionCleaner
import account.PasswordResetRepository
import app.storage.SharedPreferencesAppDataStore
import app.core.LocaleSelector
import app.startscreen.applySchedulers
import app.ui.util.parseColorOrBlack
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.PhoneNumberView
import com.dorravex.ui.views.VennButton
import javax.inject.Inject

class AccountDetailsFragment : HiltBaseFragment() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var localeUtil: LocaleSelector

    @Inject
    lateinit var vennSharedPreferences: VennSharedPreferences

    @Inject
    lateinit var navigator: PasswordResetRepository

    @Inject
    lateinit var customerService: CustomerRepository

    @Inject
    lateinit var supportNotificationService: SessionCleaner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen name is set in onAttach from a string resource, before any view exists.
        getString(R.string.account_details_screen_name).let { setScreenName(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_details, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the injected preferences are any other VennSharedPreferences
        // implementation.
        val customer = (vennSharedPreferences as SharedPreferencesAppDataStore).customer
        // With no stored customer, the error is logged and the activity's back stack is popped
        // before any view is filled, so nothing below runs.
        if (customer == null) {
            val exception = RuntimeException("Customer is null")
            Timber.e(exception)
            requireActivity().supportFragmentManager.popBackStack()
            return
        }

        val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        val scrollView = requireView().findViewById<ScrollView>(R.id.scrollView)
        // Ties the app bar's elevation to the scroll view, so the layout must contain both
        // appBarLayout and scrollView.
        AppBarElevationBinder.bindElevationToScrollView(appBar, scrollView)

        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(R.drawable.ic_back)

        // Back pops the activity's fragment back stack, the same step taken when no customer is
        // stored.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        val firstNameEditText = requireView().findViewById<TextInputEditText>(R.id.firstNameEditText)
        val lastNameEditText = requireView().findViewById<TextInputEditText>(R.id.lastNameEditText)
        val emailEditText = requireView().findViewById<TextInputEditText>(R.id.emailAddressEditText)
        val phoneNumberView = requireView().findViewById<PhoneNumberView>(R.id.phoneNumberView)

        // The fields are filled once from the stored customer. Edits made to them are read only by
        // the save handler.
        firstNameEditText.setText(customer.firstName)
        lastNameEditText.setText(customer.lastName)

        emailEditText.setText(customer.email)

        val rawPhone = customer.phoneNumber
        // setupPhoneNumber is skipped for a null or empty number.
        if (!rawPhone.isNullOrEmpty()) {
            phoneNumberView.setupPhoneNumber(rawPhone)
        }

        vennConfig.theme.accountDetailsBackgroundColor?.let {
            val color = parseColorOrBlack(it.hex)
            // The color goes on the scroll view, not the fragment root. With no
            // accountDetailsBackgroundColor configured, the layout's own background stays.
            requireView().findViewById<ScrollView>(R.id.scrollView).setBackgroundColor(color)
        }

        // Save button pressed
        // Validates the form and saves the typed details (AccountClickHandler kind 1).
        requireView().findViewById<VennButton>(R.id.saveButton).setOnClickListener(AccountClickHandler(this, 1))

        // reset password button pressed
        requireView().findViewById<VennButton>(R.id.resetPasswordButton).setOnClickListener {
            // customer.email is the stored value captured when the view was created, not whatever
            // is typed into emailEditText. The subscription is added to createDestroyDisposables
            // rather than being dropped.
            createDestroyDisposables.add(
                navigator.requestPasswordReset(customer.email)
                    .applySchedulers()
                    .subscribe(AccountResultCallback(this, 0), AccountResultCallback(this, 2))
            )
        }
    }

    companion object
}
