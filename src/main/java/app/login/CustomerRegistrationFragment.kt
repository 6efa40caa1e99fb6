/*
 * Shows the customer sign-up screen with the email and password fields prefilled from the fragment
 * arguments. It also wires the back arrow and continue button to SignUpClickListener instances
 * that each get this fragment and their own index. The arguments are read lazily, on first use
 * inside onViewCreated, after the layout from onCreateView has been inflated.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import app.appbar.AppBarElevationBinder
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.homepage.AppNavigator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton
import javax.inject.Inject

class CustomerRegistrationFragment: HiltSignUpFragmentBase() {
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var router: AppNavigator
    @Inject lateinit var loginRouter: LoginRouter
    @Inject lateinit var vennSharedPreferences: VennSharedPreferences
    @Inject lateinit var customerRegistrationService: CustomerRegistrationStore
    @Inject lateinit var supportNotificationService: SessionCleaner

    /**
     * A missing arguments bundle, an absent key or a value that isn't a String all fall back to an
     * empty string, so the field starts blank; the password below is read the same way. For
     * example, with no arguments both fields open empty.
     */
    private val email: String by lazy { requireNotNull(arguments?.get("EXTRA_EMAIL") as? String ?: "") { "EXTRA_EMAIL" } }
    private val password: String by lazy { requireNotNull(arguments?.get("EXTRA_PASSWORD") as? String ?: "") { "EXTRA_PASSWORD" } }

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("signup")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppBarElevationBinder.bindElevationToScrollView(
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout),
            requireView().findViewById<ScrollView>(R.id.scrollView)
        )

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_back)
            // The back arrow's listener gets index 0 and the continue button's, further down, gets
            // index 1; both are built with this fragment.
            setNavigationOnClickListener(SignUpClickListener(this@CustomerRegistrationFragment, 0))
        }

        // This is where the lazy EXTRA_EMAIL value is first read, so the argument lookup runs at
        // this point.
        requireView().findViewById<TextInputEditText>(R.id.emailAddressEditText).apply {
            setText(email)
        }

        requireView().findViewById<TextInputEditText>(R.id.passwordEditText).apply {
            setText(password)
        }

        requireView().findViewById<VennButton>(R.id.continueButton).apply {
            setOnClickListener(SignUpClickListener(this@CustomerRegistrationFragment, 1))
        }
    }

    companion object {}
}
