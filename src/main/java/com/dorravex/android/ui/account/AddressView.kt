/*
 * Address entry form built as a custom view, whose current country drives which inputs show, which
 * are required and where the province is read from. The constructor limits the country picker to
 * the shipping destinations stored in preferences, unless those contain "*". It also reads
 * editability from XML and preselects the country when only one is allowed. setupForCountry stores
 * the country, swaps the emirate and county inputs, and hides fields listed by the matching
 * address rule. validate and getAddress both blank hidden fields first, then read the inputs using
 * the rule for the current country, or the "default" rule when none matches.
 */
package com.dorravex.android.ui.account

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.lazyoaf.android.R
import com.dorravex.model.Address
import app.account.AddressClickListener2
import app.account.AddressViewBase
import app.account.NameComparator
import kotlinx.serialization.Serializable
import app.checkout.trimmedText
import app.checkout.setVisibleOrGone
import timber.log.Timber
import app.resources.AttributeIds
import app.storage.SharedPreferencesAppDataStore
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.dispatch.CallbackDispatcher
import com.neovisionaries.i18n.CountryCode

class AddressView : AddressViewBase {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var vennConfig: StoreConfig

    lateinit var vennSharedPreferences: VennSharedPreferences

    @Serializable
    enum class AddressViewField {
        addressLine1,
        addressLine2,
        city,
        county,
        postcode,
        country,
        emirate,
    }

    /**
     * Set only through setCountryCode, which ignores null and empty values, so once set it is
     * never cleared.
     */
    private var countryCodeOverride: String? = null
    private var defaultCountry = ""

    /**
     * The override wins; defaultCountry is reset to "" at the end of the constructor, so after
     * construction this is the override or "".
     */
    private val countryCode: String
        get() = countryCodeOverride ?: defaultCountry

    private fun setCountryCode(value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }
        countryCodeOverride = value
    }

    /**
     * Picks the first rule for the current country, else the first "default" rule, else none and
     * nothing is cleared. Blanking hidden inputs keeps text typed before a country change out of
     * validation and the built address.
     */
    fun clearHiddenFields() {
        val addressRules = vennConfig.infoConfig.addressRules.filter {
            it.countryCode == countryCode
        }.firstOrNull() ?: vennConfig.infoConfig.addressRules.filter {
            it.countryCode == "default"
        }.firstOrNull()

        addressRules?.hiddenFields?.forEach { field ->
            getInputLayout(field)?.editText?.setText("")
        }
    }

    /**
     * Maps rule field names to layouts. "province" resolves to the emirate or county input
     * depending on the current country; any other name returns null, so callers skip it.
     */
    fun getInputLayout(field: String): TextInputLayout? =
        when (field) {
            "province" -> findViewById(if(isEmirateCountry(countryCode))R.id.emirateInputLayout else R.id.countyInputLayout)
            "city" -> findViewById(R.id.cityInputLayout)
            "addressLine1" -> findViewById(R.id.addressLine1InputLayout)
            "addressLine2" -> findViewById(R.id.addressLine2InputLayout)
            "postcode" -> findViewById(R.id.postcodeInputLayout)
            "country" -> findViewById(R.id.countryInputLayout)
            else -> null
        }

    /**
     * Sets the invalid_field message, unlike validate, which uses required_field; a missing layout
     * is skipped by the safe call.
     */
    fun showInvalidField(addressViewField: AddressViewField) {
        when (addressViewField) {
            AddressViewField.addressLine1 ->
                findViewById<TextInputLayout>(R.id.addressLine1InputLayout)?.error =
                    context.getString(R.string.invalid_field)
            AddressViewField.addressLine2 ->
                findViewById<TextInputLayout>(R.id.addressLine2InputLayout)?.error =
                    context.getString(R.string.invalid_field)
            AddressViewField.city ->
                findViewById<TextInputLayout>(R.id.cityInputLayout)?.error =
                    context.getString(R.string.invalid_field)
            AddressViewField.county ->
                findViewById<TextInputLayout>(R.id.countyInputLayout)?.error =
                    context.getString(R.string.invalid_field)
            AddressViewField.postcode ->
                findViewById<TextInputLayout>(R.id.postcodeInputLayout)?.error =
                    context.getString(R.string.invalid_field)
            AddressViewField.country ->
                findViewById<TextInputLayout>(R.id.countryInputLayout)?.error =
                    context.getString(R.string.invalid_field)
            AddressViewField.emirate ->
                findViewById<TextInputLayout>(R.id.emirateInputLayout)?.error =
                    context.getString(R.string.invalid_field)
        }
    }


    /**
     * Destinations containing "*" leave the picker's country list unrestricted.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        View.inflate(context, R.layout.view_address, this)
        val shouldShowAllCustomerCountries =
            (vennSharedPreferences as SharedPreferencesAppDataStore).shippingDestinations.orEmpty().contains("*")
        // Codes CountryCode cannot resolve are dropped before sorting by name, so the picker only
        // gets known alpha-2 codes.
        val countries =
            (vennSharedPreferences as SharedPreferencesAppDataStore).shippingDestinations.orEmpty().filter { CountryCode.getByCode(it, false) != null }
                .map { CountryCode.getByCode(it, false) }.sortedWith(NameComparator())
                .map { it.alpha2 }
        if (countries.isNotEmpty() && !shouldShowAllCustomerCountries) {
            // reduceRight joins the sorted codes in reverse order: ["DE","FR","GB"] becomes
            // "GB,FR,DE".
            val countriesString = countries.reduceRight { current, countryString ->
                """$countryString,$current"""
            }
            findViewById<CountryCodePicker>(R.id.countryPicker).setCustomMasterCountries(
                countriesString
            )
        }

        // The preferred country is only promoted when more than 8 countries are listed.
        if (vennConfig.infoConfig.countryPreference.isNotEmpty() &&
            vennConfig.infoConfig.preferenceEnabled && countries.size > 8
        ) {
            findViewById<CountryCodePicker>(R.id.countryPicker).setCountryPreference(
                vennConfig.infoConfig.countryPreference
            )
        }

        findViewById<CountryCodePicker>(R.id.countryPicker).setOnCountryChangeListener(
            CallbackDispatcher(this)
        )
        attrs?.let {
            val attributeArray = context.theme.obtainStyledAttributes(
                it, AttributeIds.attrsSingle, 0, 0
            )
            // Attribute index 0 is read as a boolean defaulting to true; recycle runs in finally
            // even if setIsEditable throws.
            try {
                setIsEditable(
                    attributeArray.getBoolean(0, true)
                )
            } finally {
                attributeArray.recycle()
            }
        }
        // With a single allowed country, the picker and the country text are preset, and
        // setupForCountry stores that code as the override so it outlasts the reset below.
        if (countries.size == 1) {
            defaultCountry = countries.first()
            val countryName = countries.first()
            findViewById<CountryCodePicker>(R.id.countryPicker).setDefaultCountryUsingNameCode(
                countryName
            )
            findViewById<TextInputEditText>(R.id.countryEditText).setText(
                findViewById<CountryCodePicker>(
                    R.id.countryPicker
                ).defaultCountryName
            )
            setupForCountry(countryName)
        }
        defaultCountry = ""
    }

    /**
     * Clears all seven error messages first, so errors from an earlier run do not linger on fields
     * that now pass.
     */
    fun validate(): Boolean {
        clearHiddenFields()
        findViewById<TextInputLayout>(R.id.addressLine1InputLayout).error = null
        findViewById<TextInputLayout>(R.id.addressLine2InputLayout).error = null
        findViewById<TextInputLayout>(R.id.cityInputLayout).error = null
        findViewById<TextInputLayout>(R.id.countyInputLayout).error = null
        findViewById<TextInputLayout>(R.id.postcodeInputLayout).error = null
        findViewById<TextInputLayout>(R.id.countryInputLayout).error = null
        findViewById<TextInputLayout>(R.id.emirateInputLayout).error = null

        val addressRules = vennConfig.infoConfig.addressRules.filter {
            it.countryCode == countryCode
        }.firstOrNull() ?: vennConfig.infoConfig.addressRules.filter {
            it.countryCode == "default"
        }.firstOrNull()
        // Without any matching rule, only addressLine1 and country are required.
        val requiredFields = addressRules?.requiredFields ?: listOf("addressLine1", "country")

        var isValid = true

        requiredFields.forEach { field ->
            val inputLayout = getInputLayout(field)
            // Only an exactly empty text fails, so whitespace passes. Names with no layout give
            // null, which is not true, and are not reported. For example, with required
            // ["city","postcode"] and city empty, only cityInputLayout gets an error and the
            // result is false.
            if (inputLayout?.editText?.text?.toString()?.isEmpty() == true) {
                inputLayout.error = context.getString(R.string.required_field)
                isValid = false
            }
        }

        return isValid
    }

    /**
     * Hidden fields are blanked first, so they come back empty in the Address.
     */
    fun getAddress(): Address {
        clearHiddenFields()
        val addressLine1 = findViewById<TextInputEditText>(R.id.addressLine1EditText).trimmedText
        val addressLine2 = findViewById<TextInputEditText>(R.id.addressLine2EditText).trimmedText
        val city = findViewById<TextInputEditText>(R.id.cityEditText).trimmedText
        // The state comes from whichever of the emirate and county inputs the current country
        // shows.
        val state = if(isEmirateCountry(countryCode)){
            findViewById<TextInputEditText>(R.id.emirateEditText).trimmedText
        } else {
            findViewById<TextInputEditText>(R.id.countyEditText).trimmedText
        }
        // All spaces are removed, so "SW1A 1AA" becomes "SW1A1AA".
        val postcode =
            findViewById<TextInputEditText>(R.id.postcodeEditText).trimmedText.replace(" ", "")
        // This may be "" when no country was ever set up.
        val getterCountryCode = countryCode
        // The displayed country name is taken as typed in the text, not looked up from the code.
        val countryName = findViewById<TextInputEditText>(R.id.countryEditText).text.toString()
        return Address(
            addressLine1,
            addressLine2,
            city,
            state,
            postcode,
            getterCountryCode,
            "",
            null,
            countryName
        )
    }

    /**
     * Country and emirate inputs lose their key listener in both modes, so they cannot be typed
     * into; when editable, taps go to AddressClickListener2 with 0 for country and 1 for emirate,
     * and when not editable those listeners are removed.
     */
    fun setIsEditable(isEditable: Boolean) {
        findViewById<TextInputEditText>(R.id.addressLine1EditText).isEnabled = isEditable
        findViewById<TextInputEditText>(R.id.addressLine2EditText).isEnabled = isEditable
        findViewById<TextInputEditText>(R.id.cityEditText).isEnabled = isEditable
        findViewById<TextInputEditText>(R.id.countyEditText).isEnabled = isEditable
        findViewById<TextInputEditText>(R.id.postcodeEditText).isEnabled = isEditable
        findViewById<TextInputEditText>(R.id.countryEditText).isEnabled = isEditable
        findViewById<TextInputEditText>(R.id.emirateEditText).isEnabled = isEditable
        findViewById<TextInputEditText>(R.id.countryEditText).keyListener = null
        findViewById<TextInputEditText>(R.id.emirateEditText).keyListener = null

        if(isEditable) {
            findViewById<TextInputEditText>(R.id.countryEditText).setOnClickListener(
                AddressClickListener2(this, 0)
            )
            findViewById<TextInputEditText>(R.id.emirateEditText).setOnClickListener(
                AddressClickListener2(this, 1)
            )
        } else {
            findViewById<TextInputEditText>(R.id.countryEditText).setOnClickListener(null)
            findViewById<TextInputEditText>(R.id.emirateEditText).setOnClickListener(null)

        }
    }

    fun setupAddress(address: Address) {
        Timber.d(
                """Setting address $address"""
        )
        findViewById<TextInputEditText>(R.id.addressLine1EditText).setText(address.addressLine1)
        findViewById<TextInputEditText>(R.id.addressLine2EditText).setText(address.addressLine2)
        findViewById<TextInputEditText>(R.id.cityEditText).setText(address.city)
        findViewById<TextInputEditText>(R.id.postcodeEditText).setText(address.zip)
        // A non-empty address code sets the picker, copies the picker's country name into the text
        // and sets up the layout. Otherwise the configured preference is used, and if that is
        // empty too the country stays unchanged.
        if (address.countryCode.isNullOrEmpty().not()) {
            findViewById<CountryCodePicker>(R.id.countryPicker).setDefaultCountryUsingNameCode(
                address.countryCode
            )
            findViewById<TextInputEditText>(R.id.countryEditText).setText(
                findViewById<CountryCodePicker>(
                    R.id.countryPicker
                ).defaultCountryName
            )
            setupForCountry(address.countryCode ?: "")
        } else {
            if (vennConfig.infoConfig.countryPreference.isNotEmpty()) {
                findViewById<CountryCodePicker>(R.id.countryPicker).setDefaultCountryUsingNameCode(
                    vennConfig.infoConfig.countryPreference
                )
                findViewById<TextInputEditText>(R.id.countryEditText).setText(
                    findViewById<CountryCodePicker>(
                        R.id.countryPicker
                    ).defaultCountryName
                )
                setupForCountry(vennConfig.infoConfig.countryPreference)
            }
        }

        // This runs after setupForCountry so that the province lands in the input matching the
        // just-updated country.
        if(isEmirateCountry(countryCode)){
            findViewById<TextInputEditText>(R.id.emirateEditText).setText(address.province)
        } else {
            findViewById<TextInputEditText>(R.id.countyEditText).setText(address.province)
        }
    }

    /**
     * The argument is used for the hint and for the hidden-field lookup, while the emirate check
     * reads the stored code. These differ only when an empty code arrives with no country stored,
     * which keeps the stored code "".
     */
    fun setupForCountry(countryCode: String) {
        // An empty code does not replace a country that is already set
        if(this.countryCode.isNotEmpty() && countryCode.isEmpty()) return
        setCountryCode(countryCode)
        // Only "GB" gets the county hint; "US" and every other code get the state hint.
        findViewById<TextInputLayout>(R.id.countyInputLayout).hint =
            if (countryCode == "GB") {
                resources.getString(R.string.county)
            } else if (countryCode == "US") {
                resources.getString(R.string.state)
            } else {
                resources.getString(R.string.state)
            }

        // Every field is made visible before the rule hides some, so switching country restores
        // fields hidden by the previous rule.
        findViewById<TextInputLayout>(R.id.addressLine1InputLayout).visibility = View.VISIBLE
        findViewById<TextInputLayout>(R.id.addressLine2InputLayout).visibility = View.VISIBLE
        findViewById<TextInputLayout>(R.id.cityInputLayout).visibility = View.VISIBLE
        val isEmirateCountry = isEmirateCountry(this.countryCode)
        findViewById<TextInputLayout>(R.id.emirateInputLayout).setVisibleOrGone(isEmirateCountry)
        findViewById<TextInputLayout>(R.id.countyInputLayout).setVisibleOrGone(!isEmirateCountry)
        findViewById<TextInputLayout>(R.id.postcodeInputLayout).visibility = View.VISIBLE
        findViewById<TextInputLayout>(R.id.countryInputLayout).visibility = View.VISIBLE

        // Hidden fields are looked up by the given code, falling back to the "default" rule as in
        // validation.
        (vennConfig.infoConfig.addressRules.filter {
            it.countryCode == countryCode
        }.firstOrNull() ?: vennConfig.infoConfig.addressRules.filter {
            it.countryCode == "default"
        }.firstOrNull())?.hiddenFields?.forEach { field ->
            getInputLayout(field)?.visibility = View.GONE
        }
    }

}
