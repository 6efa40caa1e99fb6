/*
 * Holds a billing address form and a shipping address form, where the shipping form is hidden
 * while the "same address" switch is checked. setAddresses sets the switch from whether the two
 * addresses match, then fills both forms. Error display, validation and getShippingAddress all
 * follow the switch, and use the billing form alone while it is checked. The remaining methods
 * style the switch label, the title and the switch thumb from theme values.
 */
package com.dorravex.android.ui.account

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Switch
import android.widget.TextView
import com.lazyoaf.android.R
import com.dorravex.model.Address
import com.dorravex.model.config.ColorConfig
import app.account.BillingShippingAddressViewBase
import app.account.ShippingSwitchListener
import app.homepage.FontTypefaceProvider
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.checkout.setVisibleOrGone
import app.ui.util.parseColorOrBlack
import javax.inject.Inject

class BillingShippingAddressView(
    context: Context,
    attrs: AttributeSet?,
) : BillingShippingAddressViewBase(context, attrs, DEFAULT_STYLE, 0) {
    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    @Inject lateinit var vennConfig: StoreConfig

    @Inject lateinit var vennSharedPreferences: VennSharedPreferences

    @Inject lateinit var typefaces: FontTypefaceProvider

    init {
        inflate(getContext(), R.layout.view_billing_shipping_address, this)
        // The switch is checked before the listener is attached, so this starting state never
        // reaches ShippingSwitchListener.
        findViewById<Switch>(R.id.shippingAddressIsTheSameSwitch).isChecked = true
        findViewById<AddressView>(R.id.shippingAddressView).setVisibleOrGone(false)
        findViewById<Switch>(R.id.shippingAddressIsTheSameSwitch).setOnCheckedChangeListener(ShippingSwitchListener(this))
    }

    fun setAddresses(
        billingAddress: Address?,
        shippingAddress: Address?,
    ) {
        // The result is true when both ids are non-null and equal, or when the two addresses are
        // equal by equals(); for example, both with id 7 gives true, which checks the switch and
        // hides the shipping form.
        val shouldSeparateBillingShipping = (billingAddress?.id != null && shippingAddress?.id != null && billingAddress.id == shippingAddress.id) ||
            (billingAddress != null && shippingAddress != null && billingAddress == shippingAddress)

        findViewById<Switch>(R.id.shippingAddressIsTheSameSwitch).isChecked = shouldSeparateBillingShipping

        findViewById<AddressView>(R.id.shippingAddressView).setVisibleOrGone(!shouldSeparateBillingShipping)
        // A null address leaves its form as it was.
        billingAddress?.let { findViewById<AddressView>(R.id.billingAddressView).setupAddress(it) }
        shippingAddress?.let { findViewById<AddressView>(R.id.shippingAddressView).setupAddress(it) }
    }

    /**
     * While the switch is checked, the error goes to the billing form; otherwise it goes to the
     * shipping form, whichever form the field belongs to.
     */
    fun applyAddressField(addressViewField: AddressView.AddressViewField) {
        if (findViewById<Switch>(R.id.shippingAddressIsTheSameSwitch).isChecked) {
            findViewById<AddressView>(R.id.billingAddressView).showInvalidField(addressViewField)
        } else {
            findViewById<AddressView>(R.id.shippingAddressView).showInvalidField(addressViewField)
        }
    }

    // Both address views are validated so each can show its own errors
    fun isValid(): Boolean =
        findViewById<AddressView>(R.id.billingAddressView).validate() and (
            findViewById<Switch>(R.id.shippingAddressIsTheSameSwitch).isChecked ||
                findViewById<AddressView>(R.id.shippingAddressView).validate()
        )

    /**
     * Always read from the billing form, whatever the switch state.
     */
    fun getBillingAddress(): Address? = findViewById<AddressView>(R.id.billingAddressView).getAddress()

    fun getShippingAddress(): Address? =
        if (findViewById<Switch>(R.id.shippingAddressIsTheSameSwitch).isChecked) {
            // While the switch is checked, shipping is the same address as the billing form's.
            findViewById<AddressView>(R.id.billingAddressView).getAddress()
        } else {
            findViewById<AddressView>(R.id.shippingAddressView).getAddress()
        }

    /**
     * Styles the section's own line of text, the switch's label (the checkout theme's summary
     * style). A null attribute keeps the layout's style; an unknown font name keeps the typeface.
     */
    fun setStyle(color: ColorConfig?, size: Float?, font: String?) =
        findViewById<Switch>(R.id.shippingAddressIsTheSameSwitch).applyTextStyle(color, size, font)

    /**
     * Styles the section's title above the address forms, as setStyle does.
     */
    fun setTitleStyle(color: ColorConfig?, size: Float?, font: String?) =
        findViewById<TextView>(R.id.addressTitleTextView).applyTextStyle(color, size, font)

    /**
     * Each null argument leaves that property unchanged; the size is set through textSize, which
     * TextView takes in sp.
     */
    private fun TextView.applyTextStyle(color: ColorConfig?, size: Float?, font: String?) {
        color?.let { setTextColor(parseColorOrBlack(it.hex)) }
        size?.let { textSize = it }
        // The typeface changes only when the provider returns one for the given name.
        font?.let { typefaces.getTypefaceByName(it)?.let(::setTypeface) }
    }

    /**
     * A null config leaves the switch's tint untouched.
     */
    fun setSwitchColor(colorConfig: ColorConfig?) {
        colorConfig?.let { color ->
            val states =
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_enabled),
                )
            // States are matched in order, so a checked switch takes the theme colour and an
            // unchecked enabled switch takes light grey.
            val colors =
                intArrayOf(
                    parseColorOrBlack(color.hex),
                    context.getColor(R.color.superLightGrey),
                )
            val colorStateList = ColorStateList(states, colors)
            // Only the thumb is tinted; the track keeps its own drawable.
            findViewById<Switch>(R.id.shippingAddressIsTheSameSwitch).thumbDrawable.setTintList(colorStateList)
        }
    }
}
