/*
 * Shows a product's HTML description in a WebView that uses a bundled font. init inflates the
 * binding, sets up touch handling and serves app assets and resources through a
 * WebViewAssetLoader. setup waits for the first Ready product state, fetches the product by its id
 * and loads its htmlDescription inside a page whose @font-face points at a font resource.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.webkit.WebViewAssetLoader
import com.lazyoaf.android.databinding.ViewVRichProductDescriptionBinding
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import app.ui.util.BasketDialogListener
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.checkout.findNavController
import io.noties.markwon.Markwon
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import app.config.StoreLinkGateway
import app.product.ProductRepository
import app.productview.state.ProductViewState
import kotlinx.coroutines.rx2.awaitFirstOrNull

public class VRichProductDescription @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  defRes: Int = 0,
) : AbstractModuleView(context, attrs, defStyle, defRes, 16), ScreenModule {
  // Uses the enclosing fragment's view model, or the activity's one when the view has no fragment
  private val viewModel: ModularProductViewViewModel by try {
    // This runs when the property initialises during construction; viewModels only returns a Lazy,
    // so the view model itself is created on first use in setup.
    val fragment = findFragment<Fragment>()
    fragment.viewModels<ModularProductViewViewModel>(FragmentOwnerProvider(fragment))
  } catch (e: IllegalStateException) {
    when (this.context) {
      is ViewComponentManager.FragmentContextWrapper ->
        ((this.context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity)
          .viewModels<ModularProductViewViewModel>()
      is AppCompatActivity ->
        (this.context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
      else -> throw IllegalStateException("Unknown context")
    }
  }

  private lateinit var binding: ViewVRichProductDescriptionBinding

  init {
    binding = ViewVRichProductDescriptionBinding.inflate(LayoutInflater.from(this.context), this, true)
    // Lets scripts embedded in the description HTML run.
    binding.productDescriptionWebView.settings.javaScriptEnabled = true
    binding.productDescriptionWebView.webChromeClient = ConsoleSilencingChromeClient()

    // The WebView handles the event first, then the parent's interception is toggled by action;
    // other actions such as ACTION_CANCEL keep the last setting.
    binding.productDescriptionWebView.setOnTouchListener { v, event ->
      v.onTouchEvent(event)

      when (event.action) {
        MotionEvent.ACTION_MOVE -> {
          // Keep the parent from intercepting the gesture while the WebView is dragged
          v.parent.requestDisallowInterceptTouchEvent(true)
        }
        MotionEvent.ACTION_UP -> {
          // Let the parent intercept touches again
          v.parent.requestDisallowInterceptTouchEvent(false)
        }
      }
      // Returning false reports the event as not consumed by this listener.
      false
    }

    // Requests to the loader's domain under /assets/ are served from app assets and under /res/
    // from app resources.
    val assetLoader = WebViewAssetLoader.Builder()
      .setDomain("appassets.androidplatform.net")
      .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this.context))
      .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(this.context))
      .build()
    binding.productDescriptionWebView.webViewClient = ResourceInterceptingWebViewClient(assetLoader)
  }

  @Inject
  lateinit var markwon: Markwon

  @Inject
  lateinit var productService: ProductRepository

  @Inject
  lateinit var buttonLinker: StoreLinkGateway

  @Inject
  lateinit var router: BasketDialogListener

  @Inject
  lateinit var typefaces: TypefaceProvider

  override fun setup(moduleConfig: ModuleConfig) {
    // Each setup call launches another coroutine; it suspends while the lifecycle is below
    // started.
    findNavController().launchWhenStarted {
      // Suspends until the first Ready state; if the flow ends without one, nothing is loaded.
      val circleState = viewModel.uiState.filterIsInstance<ProductViewState.Ready>().firstOrNull()
        ?: return@launchWhenStarted
      val itemId = circleState.product.id
      // A failed fetch becomes an empty Observable, so awaitFirstOrNull yields null and the block
      // returns without loading anything.
      val circle = productService.fetchProduct(itemId).onErrorResumeNext(Observable.empty()).awaitFirstOrNull()
        ?: return@launchWhenStarted

      // htmlDescription is inserted as is into the body, and the relative url(regular.ttf) is
      // resolved against the base URL below.
      val html = """
                    <html>
                    <head>
                    <style>
                    @font-face {
                    font-family: myCustomFont;
                    src: url(regular.ttf);
                    }
                    body {
                    font-family: myCustomFont;
                    }
                    </style>
                    </head>
                    <body>
                    ${circle.htmlDescription}
                    </body>
                    </html>
                    """.trimIndent()

      // Example: with the base URL ending in /res/font/, url(regular.ttf) becomes
      // /res/font/regular.ttf on the loader's domain, which the /res/ handler serves from the font
      // resources.
      binding.productDescriptionWebView.loadDataWithBaseURL(
        "https://appassets.androidplatform.net/res/font/",
        html,
        "text/html; charset=utf-8",
        "utf-8",
        null
      )
    }
  }
}
