/*
 * Toolbar basket button with a count badge. It inflates an icon and a badge, tints them from
 * styled attributes and shows or hides itself from StoreConfig flags. The basket state is mapped
 * through CheckoutCallbacks.basketItemIds on the io scheduler and delivered on the main scheduler
 * to a DispatchCallback that wraps this view. The subscription lives in a CompositeDisposable: it
 * is cleared on detach and re-created on attach when empty, so a reattached view resumes
 * observing. Clicks on the icon go to an ActionClickListener.
 */
package com.dorravex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import basket.BasketRepository
import app.checkout3.CheckoutCallbacks
import com.lazyoaf.android.R
import app.config.ScheduleProvider
import app.config.StoreConfig
import app.imagemodule.ConfigSelectorFunction
import javax.inject.Inject
import app.injection.ActionClickListener
import app.ui.util.BasketDialogListener
import app.dispatch2.DispatchCallback
import app.product.ui2.AbstractBasketToolbarButton
import com.lazyoaf.android.databinding.ViewBasketToolbarButtonBinding
import io.reactivex.disposables.CompositeDisposable

class BasketToolbarButtonView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    AbstractBasketToolbarButton(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val defaultMode = 0
    }

    @Inject
    lateinit var scheduleProvider: ScheduleProvider

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var router: BasketDialogListener

    @Inject
    lateinit var basketRepository: BasketRepository
    /**
     * clear() disposes the subscriptions but leaves the container usable, and size() returns to 0,
     * which onAttachedToWindow relies on. This initializer must come before init, because init
     * subscribes.
     */
    private val disposables = CompositeDisposable()
    lateinit var binding: ViewBasketToolbarButtonBinding

    /**
     * The two-argument form used by XML inflation passes 0 for both style arguments.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    init {
        // Inflate
        val view = LayoutInflater.from(context).inflate(R.layout.view_basket_toolbar_button, null, false)
        val basketButton = ViewBindings.findChildViewById<ImageView>(view, R.id.basketButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.basketButton))
        val frameLayout = view as FrameLayout
        val notificationsNumberLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.notificationsNumberLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationsNumberLayout))
        val notificationsNumberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.notificationsNumberTextView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notificationsNumberTextView))
        // frameLayout fills both the root and basketToolbarButtonLayout slots, so setVisible
        // changes the root itself.
        binding = ViewBasketToolbarButtonBinding(frameLayout,
            basketButton, frameLayout, notificationsNumberLayout, notificationsNumberTextView)
        addView(binding.root)

        // Stays false when no attrs are given, so only the config flags decide visibility.
        var hiddenOnMobile = false
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.BasketToolbarButtonView,
                0,
                0
            )

            // Styleable indices 0 to 2 are widget color, toolbar color and hiddenOnMobile; the
            // colors fall back to the color resources. The widget color tints both the icon and
            // the badge background, and the toolbar color is used for the count text.
            try {
                // Get config
                val toolbarWidgetColor: Int = array.getColor(0, context.getColor(
                            R.color.toolbarWidgetColor))
                val toolbarColor: Int = array.getColor(1, context.getColor(
                            R.color.toolbarColor))
                hiddenOnMobile = array.getBoolean(2, false)

                // Setup view
                applyColors(toolbarWidgetColor, toolbarColor, toolbarWidgetColor)

            } finally {
                array.recycle()
            }
        }

        setVisible(hiddenOnMobile)

        // Uniform autosize from 1 to 11 dip in steps of 1 shrinks longer counts to fit the badge.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.notificationsNumberTextView, 1, 11, 1, TypedValue.COMPLEX_UNIT_DIP)

        // Observe basket
        basketRepository.migrateLegacyBasket()
        // Subscribing during construction leaves disposables non-empty, so the first
        // onAttachedToWindow does not add a duplicate subscription.
        subscribeToBasket()

        // Setup listener
        binding.basketButton.setOnClickListener(ActionClickListener(this))
    }

    private fun subscribeToBasket() {
        // The subscription runs on the background scheduler and delivers on the main thread.
        // Errors go to the basket button's error handler. It is released in onDetachedFromWindow.
        disposables.add(
            basketRepository.basketState.map(CheckoutCallbacks.basketItemIds).subscribeOn(
                scheduleProvider.io())
                .observeOn(scheduleProvider.main())
                .subscribe(DispatchCallback(this), ConfigSelectorFunction.BasketButtonErrorHandler)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only after a detach has cleared the container does this subscribe again.
        if (disposables.size() == 0) {
            subscribeToBasket()
        }
    }

    /**
     * The badge layout must have a background drawable, because a null background fails at
     * setTint.
     */
    fun applyColors(bottom: Int, text: Int, button: Int) {
        binding.basketButton.setColorFilter(bottom)
        (binding.notificationsNumberLayout.background).setTint(button)
        binding.notificationsNumberTextView.setTextColor(text)
    }

    override fun onDetachedFromWindow() {
        // The subscription is cleared before super, so no basket update reaches a detaching view.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    fun setVisible(hiddenOnMobile: Boolean) {
        // GONE only when basket, toolbar buttons and bookmarks are all disabled and hiddenOnMobile
        // is false; for example, with all three flags off and hiddenOnMobile true, the button
        // stays VISIBLE.
        binding.basketToolbarButtonLayout.visibility = if (!vennConfig.infoConfig.basketEnabled && !vennConfig.infoConfig.toolbarButtonsEnabled && !vennConfig.infoConfig.bookmarksEnabled && !hiddenOnMobile) View.GONE else View.VISIBLE
    }
}
