/*
 * Shows a product's bookmark view and share button and keeps them in step with a
 * ModularProductViewViewModel. The viewModel initializer is declared before init, so it runs first
 * and picks the owner: the nearest fragment, or else the activity behind the context. init then
 * inflates the layout into this view and binds the two required children. It then collects the
 * view model's uiState, and each state goes to a new ProductShareButtonsCollector built from the
 * binding and this view.
 */
package com.dorravex.ui.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.lazyoaf.android.R
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import com.dorravex.ui.basket.BookmarkView
import app.config.StoreConfig
import app.checkout.findNavController
import app.modular.product.FragmentManagerHolder
import app.modular.product.HiltShareButtonsView
import app.modular.product.ProductShareButtonsCollector
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lazyoaf.android.databinding.ViewProductShareButtonsBinding

class ProductShareButtonsView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
    ) : HiltShareButtonsView(context, attrs, defStyleAttr, defStyleRes) {

    @Inject
    lateinit var vennConfig: StoreConfig

    // Scoped to the hosting fragment when there is one, otherwise to the activity
    private val viewModel: ModularProductViewViewModel by try {
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        // Reached only when findFragment throws IllegalStateException; any other exception from
        // the fragment lookup propagates out of the constructor.
        when (this.context) {
            is ViewComponentManager.FragmentContextWrapper -> {
                // The base context is cast without a check, so a wrapper around anything but an
                // AppCompatActivity throws ClassCastException.
                val activity = (this.context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity
                activity.viewModels<ModularProductViewViewModel>()
            }
            is AppCompatActivity -> {
                (this.context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            }
            else -> {
                // Any other context type makes construction fail.
                throw IllegalStateException("Unknown context")
            }
        }
    }

    @Inject
    lateinit var shareUtil: FragmentManagerHolder

    init {
        // Inflate
        val view = LayoutInflater.from(context).inflate(R.layout.view_product_share_buttons, this, false)
        // Inflating with this as root but without attaching lets the XML root's layout params be
        // generated for this parent, and addView then uses them.
        addView(view)

        // Bind
        val bookmarkView = ViewBindings.findChildViewById<BookmarkView>(view, R.id.bookmarkView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bookmarkView))
        val shareButton = ViewBindings.findChildViewById<ImageView>(view, R.id.shareButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shareButton))
        // The layout root must be a LinearLayout, or the cast throws ClassCastException.
        val binding = ViewProductShareButtonsBinding(view as LinearLayout, bookmarkView, shareButton)
        // launchIn uses the coroutine scope returned by findNavController(), so collection lasts
        // as long as that scope and not as long as this view.
        viewModel.uiState
            .onEach { state -> ProductShareButtonsCollector(binding, this).accept(state) }
            .launchIn(findNavController())

    }
}
