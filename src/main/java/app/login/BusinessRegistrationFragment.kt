package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import app.appbar.bindElevationToScrollView
import app.config.StoreConfig
import app.homepage.AppNavigator
import app.mappers.ResponseMapper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton
import javax.inject.Inject

class BusinessRegistrationFragment : HiltBranchFragmentBase() {
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var router: AppNavigator
    @Inject lateinit var loginRouter: LoginRouter
    @Inject lateinit var customerRegistrationService: CustomerRegistrationStore

    override fun onCreate(savedInstanceState: Bundle?) {
        // screenName is assigned before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        setScreenName("business_signup")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_business_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties the app bar's elevation to the scroll view, so both views must exist in this
        // layout.
        bindElevationToScrollView(
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout),
            requireView().findViewById<ScrollView>(R.id.scrollView)
        )

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_back)
            // The integer tells CustomerRegistrationClickListener which control fired: 0 back, 1
            // continue, 2 branch location, 3 business type.
            setNavigationOnClickListener(CustomerRegistrationClickListener(this@BusinessRegistrationFragment, 0))
        }

        requireView().findViewById<VennButton>(R.id.continueButton).apply {
            setOnClickListener(CustomerRegistrationClickListener(this@BusinessRegistrationFragment, 1))
        }

        requireView().findViewById<TextInputEditText>(R.id.branchLocationEditText).apply {
            // With no key listener the field can't be typed into, so its value changes only
            // through the click handler set next.
            keyListener = null
            setOnClickListener(CustomerRegistrationClickListener(this@BusinessRegistrationFragment, 2))
        }

        requireView().findViewById<TextInputEditText>(R.id.businessTypeEditText).apply {
            keyListener = null
            setOnClickListener(CustomerRegistrationClickListener(this@BusinessRegistrationFragment, 3))
        }

        // Added to disposables so the subscription is disposed with the fragment. Errors go to
        // ResponseMapper.errorHandler rather than escaping the stream.
        createDestroyDisposables.add(customerRegistrationService.registrationUpdates
            .hide()
            .subscribe(BranchFragmentConsumer(this, 0), ResponseMapper.errorHandler))
    }

    companion object {}
}
