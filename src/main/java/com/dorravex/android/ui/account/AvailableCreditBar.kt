/*
 * Shows the stored customer's available credit as text ("available of limit") and as a bar whose
 * width is the available share of the limit. After inflation, the work is posted to the layout so
 * that creditBarLayout has a measured width when the bar width is computed. The bar fill is a
 * left-to-right gradient of the theme's colours, or a single tint when the theme has none.
 */
package com.dorravex.android.ui.account

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lazyoaf.android.R
import com.dorravex.model.Customer
import app.account.AvailableCreditBarBase
import app.config.PriceFormatter
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.storage.SharedPreferencesAppDataStore
import app.ui.util.parseColorOrBlack
import app.checkout.setWidth
import app.startscreen.DensityUtils
import javax.inject.Inject

class AvailableCreditBar(
    context: Context,
    attrs: AttributeSet?,
) : AvailableCreditBarBase(context, attrs, 0, 0) {
    @Inject lateinit var vennConfig: StoreConfig

    @Inject lateinit var localFormat: PriceFormatter

    @Inject lateinit var vennSharedPreferences: VennSharedPreferences

    init {
        inflate(getContext(), R.layout.view_available_credit_bar, this)
        // Wait for layout so the bar's measured width is known
        findViewById<ConstraintLayout>(R.id.availableCreditBarLayout).post {
            // The customer is read from the concrete store class, so the injected preferences must
            // be that type for the cast to succeed.
            setCustomer((vennSharedPreferences as SharedPreferencesAppDataStore).customer)
        }
    }

    private fun setCustomer(customer: Customer?) {
        val credit = customer?.credit

        // With no customer or no credit, nothing is set and the layout keeps its inflated text and
        // bar.
        if (credit !== null) {
            // Available credit is the limit minus the credit used; for example, a limit of 500
            // with 200 used gives 300.
            val availableCredit = credit.creditLimit.subtract(credit.creditUsed)
            val availableCreditFormatted = localFormat.formatPrice(availableCredit)
            val creditLimitFormatted = localFormat.formatPrice(credit.creditLimit)
            val availableCreditFormats = context.getString(R.string.available_credit_formatter, availableCreditFormatted, creditLimitFormatted)
            findViewById<TextView>(R.id.creditUsedTextView).text = availableCreditFormats

            val gradient = GradientDrawable()
            // The bar is scaled to the container's measured width: 300/500 = 0.6, so a 400px
            // container gives a 240px bar.
            val percentAvailableCredit = (availableCredit.toFloat() / credit.creditLimit.toFloat())
            val creditBarWidth = percentAvailableCredit * findViewById<FrameLayout>(R.id.creditBarLayout).measuredWidth

            // A null or empty colour list falls through to the single widget tint.
            vennConfig.theme.gradientColors?.takeIf { it.isNotEmpty() }?.let { colors ->
                gradient.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradient.colors = colors.map { parseColorOrBlack(it.hex) }.toIntArray()
            } ?: run {
                gradient.setColor(context.getColor(R.color.widgetTintColor))
            }
            // The 4dp corner radius is converted to pixels for the drawable.
            gradient.setCornerRadius(DensityUtils.dpToPxInt(4).toFloat())

            findViewById<ImageView>(R.id.creditBarImageView).setImageDrawable(gradient)
            // The float width is truncated toward zero when it is converted to pixels.
            findViewById<ImageView>(R.id.creditBarImageView).setWidth(creditBarWidth.toInt())
        }
    }
}
