/*
 * Holds typed references to the checkout screen's views so callers skip repeated lookups. inflate
 * builds the layout, finds every child by id and hands them to the private constructor in the
 * order its parameters are declared. Callers then use root as the content view and reach children
 * through the fields. Nothing is cached or rebound, so each inflate call yields a fresh view tree
 * with its own binding.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dorravex.android.ui.account.BillingShippingAddressView
import com.dorravex.android.ui.account.PhoneNumberView
import com.dorravex.ui.views.VennButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lazyoaf.android.R

/**
 * The views of R.layout.activity_checkout_v2: the customer's details, the addresses, the basket's
 * count and total, and the two payment buttons.
 */
class ActivityCheckoutV2Binding private constructor(
    @JvmField val root: View,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val titleTextView: TextView,
    @JvmField val scrollLayout: ScrollView,
    @JvmField val aboutYouTitleTextView: TextView,
    @JvmField val aboutYouSummaryTextView: TextView,
    @JvmField val firstNameInputLayout: TextInputLayout,
    @JvmField val firstNameEditText: TextInputEditText,
    @JvmField val lastNameInputLayout: TextInputLayout,
    @JvmField val lastNameEditText: TextInputEditText,
    @JvmField val emailAddressInputLayout: TextInputLayout,
    @JvmField val emailAddressEditText: TextInputEditText,
    @JvmField val phoneNumberView: PhoneNumberView,
    @JvmField val detailsAddressDivider: View,
    @JvmField val billingShippingAddressView: BillingShippingAddressView,
    @JvmField val basketCountText: TextView,
    @JvmField val totalTextView: TextView,
    @JvmField val totalAmountTextView: TextView,
    @JvmField val payWithCardButton: VennButton,
    @JvmField val payWithCreditButton: VennButton,
) {
    /**
     * The constructor is private, so inflate is the only way to get a binding.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCheckoutV2Binding {
            // With a null parent and attachToParent false, inflate returns the layout's own root,
            // detached, and layout params declared on that root are not applied because no parent
            // exists to generate them; the caller must attach root itself.
            val root = inflater.inflate(R.layout.activity_checkout_v2, null, false)
            // Arguments are positional, so adding, removing or reordering a field means changing
            // this list in the same order; each findViewById type argument is inferred from the
            // matching constructor parameter.
            return ActivityCheckoutV2Binding(
                root,
                root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.titleTextView),
                root.findViewById(R.id.scrollLayout),
                root.findViewById(R.id.aboutYouTitleTextView),
                root.findViewById(R.id.aboutYouSummaryTextView),
                root.findViewById(R.id.firstNameInputLayout),
                root.findViewById(R.id.firstNameEditText),
                root.findViewById(R.id.lastNameInputLayout),
                root.findViewById(R.id.lastNameEditText),
                root.findViewById(R.id.emailAddressInputLayout),
                root.findViewById(R.id.emailAddressEditText),
                root.findViewById(R.id.phoneNumberView),
                root.findViewById(R.id.detailsAddressDivider),
                root.findViewById(R.id.billingShippingAddressView),
                root.findViewById(R.id.basketCountText),
                root.findViewById(R.id.totalTextView),
                root.findViewById(R.id.totalAmountTextView),
                root.findViewById(R.id.payWithCardButton),
                root.findViewById(R.id.payWithCreditButton),
            )
        }
    }
}
