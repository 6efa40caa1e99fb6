/*
 * In onViewCreated it fills the business details form from the stored registration, makes the
 * location and type fields tap-only, and sends every click to BusinessRegistrationClickListener
 * with a kind number. The public latitude and longitude fields are the state the screen shares:
 * the stored registration or a picked location sets them, and updateLocation writes them into the
 * location field. The picked-location subscription is made once per view and kept in
 * createDestroyDisposables.
 */
package app.account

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
import app.venn.VennApiClient
import com.dorravex.android.ui.account.PhoneNumberView
import com.dorravex.ui.views.VennButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R
import javax.inject.Inject

/**
 * Business details from the account menu: shows the stored business registration and saves the
 * edited one to the platform. BusinessRegistrationClickListener does the clicks (0 back, 1 branch
 * location, 2 business type, 3 save); a location picked in LocationPickerActivity arrives through
 * PriceRangeHolder and ResultCallback.
 */
class BusinessRegistrationFragment : HiltFragmentBase() {
    /**
     * Supplies the business type list that turns a stored type key into the name shown.
     */
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var router: AppNavigator
    @Inject lateinit var vennEndpoint: VennApiClient
    @Inject lateinit var vennSharedPreferences: VennSharedPreferences
    /**
     * The source of picked locations; onViewCreated subscribes to its range stream.
     */
    @Inject lateinit var locationPickedService: PriceRangeHolder

    /** The branch location to save; set from the stored registration or the location picker. */
    @JvmField var latitude: Double? = null
    /**
     * Set together with latitude; updateLocation changes nothing unless both are non-null.
     */
    @JvmField var longitude: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the name is already in place while the base class's
        // onCreate runs.
        setScreenName("business_details")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_business_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppBarElevationBinder.bindElevationToScrollView(
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout),
            requireView().findViewById<ScrollView>(R.id.scrollView)
        )
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener(BusinessRegistrationClickListener(this@BusinessRegistrationFragment, 0))
        }

        // The stored registration fills the form; the business type is shown by its name.
        vennSharedPreferences.businessRegistration?.let { registration ->
            requireView().findViewById<TextInputEditText>(R.id.businessNameEditText).setText(registration.businessName)
            requireView().findViewById<TextInputEditText>(R.id.tradeLicenseEditText).setText(registration.tradeLicense)
            requireView().findViewById<TextInputEditText>(R.id.vatNumberEditText).setText(registration.vatNumber)
            // A config entry whose key equals the stored type supplies the text shown; with no
            // match or no list the stored key itself is shown, e.g. a stored "retail" with no
            // matching entry shows "retail".
            requireView().findViewById<TextInputEditText>(R.id.businessTypeEditText).setText(
                vennConfig.infoConfig.businessTypes?.find { it.key == registration.businessType }?.businessType
                    ?: registration.businessType
            )
            // An empty stored number leaves the phone view untouched instead of handing it an
            // empty number.
            if (registration.businessPhoneNumber.isNotEmpty()) {
                requireView().findViewById<PhoneNumberView>(R.id.phoneNumberView).setupPhoneNumber(registration.businessPhoneNumber)
            }
            // Copied into the shared fields first, because updateLocation reads these fields, not
            // the registration.
            latitude = registration.branchLocationLatitude
            longitude = registration.branchLocationLongitude
            updateLocation()
        }

        requireView().findViewById<TextInputEditText>(R.id.branchLocationEditText).apply {
            // A null key listener stops keyboard editing, so the field only changes through
            // setText and only reacts to taps.
            keyListener = null
            setOnClickListener(BusinessRegistrationClickListener(this@BusinessRegistrationFragment, 1))
        }
        requireView().findViewById<TextInputEditText>(R.id.businessTypeEditText).apply {
            keyListener = null
            setOnClickListener(BusinessRegistrationClickListener(this@BusinessRegistrationFragment, 2))
        }
        requireView().findViewById<VennButton>(R.id.saveButton)
            .setOnClickListener(BusinessRegistrationClickListener(this, 3))

        // The first callback receives each emitted value and the second any error, as RxJava's
        // two-argument subscribe does.
        createDestroyDisposables.add(
            locationPickedService.range.subscribe(ResultCallback(this, 0), ResultCallback(this, 1))
        )
    }

    /** Shows the branch location as "latitude, longitude"; without both it leaves the field as it is. */
    fun updateLocation() {
        // Example: latitude 25.2 and longitude 55.3 give "25.2, 55.3"; a null in either returns
        // before the view is touched.
        val latitude = latitude ?: return
        val longitude = longitude ?: return
        // requireView throws once the view is gone, so this may only run while the fragment's view
        // exists.
        requireView().findViewById<TextInputEditText>(R.id.branchLocationEditText).setText("$latitude, $longitude")
    }

    /**
     * The empty companion gives extensions a BusinessRegistrationFragment.Companion receiver.
     */
    companion object
}
