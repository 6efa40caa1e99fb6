/*
 * Renders a button whose width, background and click target come from the ModuleConfig given to
 * setup. The binding is inflated in init, so setup can style the button straight away. When a link
 * is configured, a click calls StoreLinkGateway.openLink. A link of type "placeBid" also has the
 * button's visibility driven by the product view model's Ready states. The injected fields must be
 * filled before a click or the collection uses them.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import com.lazyoaf.android.databinding.ViewVFixedWidthButtonBinding
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import app.ui.util.ScreenModule
import app.checkout.findNavController
import app.checkout.setWidth
import app.ui.util.parseColorInt
import dagger.Lazy
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import app.config.StoreLinkGateway
import app.product.ProductRepository
import app.productview.state.ProductViewState
import app.startscreen.dpToPx

public class VFixedWidthButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  defRes: Int = 0,
) : AbstractModuleView(context, attrs, defStyle, defRes, 6), ScreenModule {
  @Inject
  lateinit var productService: Lazy<ProductRepository>

  @Inject
  lateinit var buttonLinker: StoreLinkGateway

  private lateinit var binding: ViewVFixedWidthButtonBinding

  init {
    binding = ViewVFixedWidthButtonBinding.inflate(LayoutInflater.from(this.context), this, true)
  }

  override fun setup(moduleConfig: ModuleConfig) {
    binding.styledButton.bindModuleConfig(moduleConfig, -1)

    moduleConfig.attributes.run {
      // Width in the config is in dp and is converted to pixels first; with no width the layout's
      // own width stays.
      width?.let {
        binding.styledButton.setWidth(it.dpToPx())
      }

      // A null at any step of this chain skips the call and leaves the background as it was.
      backgroundColor?.hex?.parseColorInt()?.let {
        this@VFixedWidthButton.setBackgroundColor(it)
      }

      link?.let { linkConfig ->
        if (linkConfig.type == "placeBid") {
          // Uses the enclosing fragment's view model, or the activity's one when the view has no fragment
          val viewModel: ModularProductViewViewModel by try {
            val fragment = findFragment<Fragment>()
            fragment.viewModels<ModularProductViewViewModel>(ownerProducer = { fragment })
          } catch (e: IllegalStateException) {
            // A Hilt fragment context wrapper is unwrapped to reach its base context, taken as the
            // activity; any other context type throws.
            when (context) {
              is ViewComponentManager.FragmentContextWrapper ->
                ((context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity)
                  .viewModels<ModularProductViewViewModel>()
              is AppCompatActivity ->
                (context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
              else -> throw IllegalStateException("Unknown context")
            }
          }

          // Only Ready states pass; the collection runs in the scope returned by findNavController
          // and stops when that scope is cancelled.
          viewModel.uiState
            .filterIsInstance<ProductViewState.Ready>()
            .transformLatest { AuctionBidFlatMapLatest(this@VFixedWidthButton)(this, it) }
            .onEach {
              binding.styledButton.isVisible = it
            }
            .launchIn(findNavController())
        }

        // Set for every link type, including placeBid; with no link the button gets no click
        // handler.
        binding.styledButton.setOnClickListener {
          buttonLinker.openLink(linkConfig)
        }
      }
    }
  }
}
