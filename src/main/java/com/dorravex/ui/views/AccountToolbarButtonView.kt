/*
 * Toolbar account button that inflates its icon and sets its visibility from StoreConfig flags and
 * a styled mode attribute. Clicks go to an ActionClickListener that wraps this view.
 */
package com.dorravex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import basket.BasketRepository
import com.lazyoaf.android.R
import app.config.StoreConfig
import javax.inject.Inject
import app.injection.ActionClickListener
import app.ui.util.BasketDialogListener
import app.product.ui2.AbstractAccountToolbarButton

class AccountToolbarButtonView(context: Context, attrs: AttributeSet?) :
    AbstractAccountToolbarButton(context, attrs, 0, 0) {

    companion object {
        /**
         * Compared with the styled attribute at index 0, which falls back to 1 when unset, so only
         * an explicit 0 selects the default rule.
         */
        const val defaultMode = 0
    }

    /**
     * Read inside init, so it must be populated by the time init runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var router: BasketDialogListener

    @Inject
    lateinit var basketService: BasketRepository

    init {
        // Inflate
        val view = LayoutInflater.from(context).inflate(R.layout.view_account_toolbar_button, null, false)
        val accountButton = ViewBindings.findChildViewById<ImageView>(view, R.id.accountButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.accountButton))
        // The layout was inflated without a parent, so the XML root's layout attributes are not
        // turned into params, and addView gives it the parent's defaults.
        val frameLayout = view as FrameLayout
        addView(frameLayout)

        // With no attrs the visibility is left as inflated, whatever the config says.
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AccountToolbarButtonView,
                0,
                0
            )

            // Example: mode 0 shows the button exactly when accountButtonEnabled is true; mode 1
            // hides it only when toolbarButtonsEnabled and accountEnabled are both false.
            try {
                // Get config
                val mode = array.getInt(0, 1)

                // Setup view
                if (mode == defaultMode)
                    frameLayout.visibility = if (vennConfig.infoConfig.accountButtonEnabled) View.VISIBLE else View.GONE
                else
                    frameLayout.visibility = if (!vennConfig.infoConfig.toolbarButtonsEnabled && !vennConfig.infoConfig.accountEnabled) View.GONE else View.VISIBLE

            } finally {
                // Recycling in finally returns the TypedArray even when a config read throws.
                array.recycle()
            }
        }

        // Setup listener
        accountButton.setOnClickListener(ActionClickListener(this))
    }
}
