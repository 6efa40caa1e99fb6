/*
 * Chooses the starting country for a phone number field, then validates, reads and fills the
 * number through a country picker bound to a text field. The constructor inflates the layout and
 * takes the country from the store config or, when that is empty, from the stored shipping
 * destinations. Only after that does it link the picker to the edit text, and every later method
 * works through that link. Only a passing isPhoneNumberValid clears the input layout's error;
 * isPhoneNumberValid and setPhoneNumberInputError set it.
 */
package com.dorravex.android.ui.account

import android.content.Context
import android.util.AttributeSet
import app.account.ByNameComparator
import app.account.PhoneNumberViewBase
import app.config.StoreConfig
import app.config.VennSharedPreferences
import com.neovisionaries.i18n.CountryCode
import timber.log.Timber
import app.storage.SharedPreferencesAppDataStore
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.lazyoaf.android.R
import java.util.Locale

class PhoneNumberView : PhoneNumberViewBase {

    /**
     * Read in the constructor for the default country code and in isPhoneNumberValid for the
     * phone-number-required flag.
     */
    lateinit var vennConfig: StoreConfig

    /**
     * Used only in the constructor, where it is cast to SharedPreferencesAppDataStore; any other
     * implementation makes that cast throw.
     */
    lateinit var vennSharedPreferences: VennSharedPreferences

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        inflate(context, R.layout.view_phone_number, this)
        // A configured default country code wins over the shipping destinations. Each branch
        // repeats the same three picker calls: pin the code in the preferred list, make it the
        // default, and select it now.
        if (vennConfig.infoConfig.defaultCountryCode.isNotEmpty()) {
            this.findViewById<CountryCodePicker>(R.id.countryPicker)
                .setCountryPreference(vennConfig.infoConfig.defaultCountryCode)
            this.findViewById<CountryCodePicker>(R.id.countryPicker)
                .setDefaultCountryUsingNameCode(vennConfig.infoConfig.defaultCountryCode)
            this.findViewById<CountryCodePicker>(R.id.countryPicker)
                .setCountryForNameCode(vennConfig.infoConfig.defaultCountryCode)
        } else {
            // Shipping destinations kept as lowercase two-letter codes sorted by country name;
            // codes that CountryCode cannot resolve are dropped first so the non-null lookup
            // cannot fail.
            val locale = (vennSharedPreferences as SharedPreferencesAppDataStore).shippingDestinations.orEmpty()
                .filter { CountryCode.getByCode(it, false) != null }
                .map { CountryCode.getByCode(it, false) }
                .sortedWith(ByNameComparator())
                .map { it.alpha2 }
                .map { it.lowercase(Locale.getDefault()) }
            if (locale.contains("us")) {
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setCountryPreference("us")
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setDefaultCountryUsingNameCode("us")
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setCountryForNameCode("us")
            }
            // Prefer US, then GB, then AE, then the first available destination
            val countryCode = locale.firstOrNull { it == "us" } ?:
                locale.firstOrNull { it == "gb" } ?:
                    locale.firstOrNull { it == "ae" } ?: locale.firstOrNull()
            // The choice goes like this: destinations "de" and "gb" give "gb". An empty list, or
            // one with no resolvable codes, gives null and falls back to "us".
            if (countryCode != null) {
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setCountryPreference(countryCode)
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setDefaultCountryUsingNameCode(countryCode)
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setCountryForNameCode(countryCode)
            } else {
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setCountryPreference("us")
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setDefaultCountryUsingNameCode("us")
                this.findViewById<CountryCodePicker>(R.id.countryPicker)
                    .setCountryForNameCode("us")
            }
        }
        // Runs on every path, after the country is set; the picker's validation and full number
        // combine the selected country with the digits in this edit text.
        this.findViewById<CountryCodePicker>(R.id.countryPicker)
            .registerCarrierNumberEditText(
                this.findViewById<TextInputEditText>(R.id.phoneNumberEditText)
            )
    }

    fun isPhoneNumberValid(): Boolean {
        // An empty number is accepted when a phone number is not required
        if (!vennConfig.infoConfig.phoneNumberRequired &&
            this.findViewById<TextInputEditText>(R.id.phoneNumberEditText).text.toString() == ""
        ) {
            return true
        }
        // Reached when a number is required or some text was typed. A pass also clears an error
        // left by setPhoneNumberInputError.
        if (this.findViewById<CountryCodePicker>(R.id.countryPicker).isValidFullNumber()) {
            this.findViewById<TextInputLayout>(R.id.phoneNumberInputLayout).error =
                null
            return true
        }
        this.findViewById<TextInputLayout>(R.id.phoneNumberInputLayout)
            .error =
            this.context.getString(R.string.the_phone_number_that_you_have_entered_is_invalid)
        return false
    }

    /**
     * Marks the number as invalid, as the server's checkout validation reported it.
     */
    fun setPhoneNumberInputError() {
        this.findViewById<TextInputLayout>(R.id.phoneNumberInputLayout).error =
            this.context.getString(R.string.the_phone_number_that_you_have_entered_is_invalid)
    }

    fun getPhoneNumber(): String {
        // An empty field returns an empty string instead of the picker's number, so callers can
        // tell no number was entered.
        return if (this.findViewById<TextInputEditText>(R.id.phoneNumberEditText).text.toString()
                .isEmpty()
        ) {
            ""
        } else {
            this.findViewById<CountryCodePicker>(R.id.countryPicker).getFullNumberWithPlus()
        }
    }

    fun setupPhoneNumber(phoneNumber: String) {
        Timber.d("Setting phone number $phoneNumber")
        // The whole number, country code included, goes to the picker, which sets the country and
        // the linked edit text from it.
        this.findViewById<CountryCodePicker>(R.id.countryPicker).fullNumber = phoneNumber
    }
}
