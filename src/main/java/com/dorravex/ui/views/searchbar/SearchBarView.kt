/*
 * A search bar view that inflates its layout, tints the query field, applies the theme's hint, and
 * hands the clear button and key events to listeners built with this view. Query text changes flow
 * through an RxBinding stream into DispatchCallback, with errors going to a search error handler.
 * The subscription sits in a CompositeDisposable that is cleared on detach and recreated on
 * reattach.
 */
package com.dorravex.ui.views.searchbar

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.basket.SentryErrorHandler
import app.checkout.setVisibleOrGone
import com.lazyoaf.android.R
import app.config.StoreConfig
import com.lazyoaf.android.databinding.ViewSearchBarBinding
import app.dispatch2.DispatchCallback
import app.injection.ActionClickListener
import app.search.SearchBarViewBase
import app.search.SearchKeyListener
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.util.BasketDialogListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    defStyleRes: Int = DEFAULT_INT
) : SearchBarViewBase(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var router: BasketDialogListener
    lateinit var vennConfig: StoreConfig

    private val disposables = CompositeDisposable()
    @JvmField var binding: ViewSearchBarBinding? = null

    init {

        val rootView = LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, false)
        addView(rootView)
        binding = ViewSearchBarBinding.bind(rootView)

        // SRC_ATOP tints the field's background drawable with the toolbar widget colour while
        // keeping its shape.
        binding?.searchQueryEditText?.background?.setColorFilter(
            context.getColor(R.color.toolbarWidgetColor), PorterDuff.Mode.SRC_ATOP
        )
        // Without a configured hint the layout's own hint stays.
        vennConfig.theme.searchBarHint?.let { hint ->
            binding?.searchQueryEditText?.hint = hint
        }

        // Add the disposable to the composite disposable
        subscribeTextChanges()

        binding?.clearSearchButton?.setOnClickListener(ActionClickListener(this))
        binding?.searchQueryEditText?.setOnKeyListener(SearchKeyListener(this))

        // The bookmark button stays visible if it already is or if the resources ask for it
        binding?.bookmarkToolbarButtonView?.let { view ->
            val bookmarkToolbarButton =
                view.findViewById<View>(R.id.bookmarkToolbarButtonLayout)
            bookmarkToolbarButton?.let { toolbarButton ->
                val isVisible = toolbarButton.isVisible
                val shouldVisible =
                    isVisible || resources.getBoolean(R.bool.show_search_and_wishlist)
                toolbarButton.visibility = if (shouldVisible) VISIBLE else GONE
            }
        }
    }

    fun setLogoVisible(visible: Boolean) {
        binding?.logoImageView?.setVisibleOrGone(visible)
    }

    private fun subscribeTextChanges() {
        binding?.searchQueryEditText?.textChanges()?.subscribe(
            DispatchCallback(this),
            SentryErrorHandler.LOG_ERROR_SEARCH,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )?.let { disposable -> disposables.add(disposable) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // init has already subscribed, so the first attach finds one disposable and adds nothing;
        // only after a detach has emptied the set is a new subscription made, and textChanges then
        // emits the current text again on subscribe.
        if (disposables.size() == 0) {
            subscribeTextChanges()
        }
    }

    override fun onDetachedFromWindow() {
        // clear() disposes the subscriptions but, unlike dispose(), leaves the composite usable
        // for the resubscription in onAttachedToWindow.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
