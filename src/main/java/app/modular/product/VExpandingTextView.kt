/*
 * A product-screen module view that shows a title and a body, styled from module configuration
 * attributes. The body is filled once the shared product view model emits a Ready state. setup
 * applies the styling, then collects Ready states, refetches the product from the repository and
 * renders configured content or a product description as markdown, plain text or HTML in a
 * WebView. A meta-field branch may then override that result. The typefaces, markwon and
 * productService fields must be assigned before setup runs, since setup reads them.
 */
package app.modular.product

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.webkit.WebViewAssetLoader
import app.checkout.findNavController
import app.config.StoreLinkGateway
import app.homepage.ClickHandler2
import app.product.ProductRepository
import app.productview.state.ProductViewState
import app.ui.util.ScreenModule
import app.ui.util.BasketDialogListener
import app.ui.util.parseColorOrBlack
import app.ui.util.TypefaceProvider
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVExpandingTextViewBinding
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.noties.markwon.Markwon
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.awaitFirstOrNull

class VExpandingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbstractModuleView(context, attrs, defStyleAttr, defStyleRes, 5), ScreenModule {

    // Prefer the hosting fragment's view model, falling back to the activity's
    private val viewModel: ModularProductViewViewModel by try {
        // findFragment throws IllegalStateException when no fragment hosts this view, which routes
        // resolution to the context-based branches below.
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        // The delegate expression runs when the view is constructed, but the returned Lazy creates
        // the view model only on its first access, in setup's collector.
        when (this.context) {
            is ViewComponentManager.FragmentContextWrapper -> ((this.context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            is AppCompatActivity -> (this.context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            else -> throw IllegalStateException("Unknown context")
        }
    }

    lateinit var router: BasketDialogListener

    lateinit var buttonLinker: StoreLinkGateway

    lateinit var typefaces: TypefaceProvider

    lateinit var markwon: Markwon

    lateinit var productService: ProductRepository

    /**
     * Only setupWebView changes this, and only to true, so it stays true after the first HTML
     * render even if later renders use text or markdown.
     */
    private var webViewLoaded = false

    private lateinit var binding: ViewVExpandingTextViewBinding

    /** Whether the body is shown in the web view (set up once HTML content arrives). */
    fun getWebViewLoaded(): Boolean = webViewLoaded

    fun getBinding(): ViewVExpandingTextViewBinding = binding

    init {
        // attachToParent is true, so the inflated views become children of this view; binding
        // exists before setup or getBinding can be called.
        binding = ViewVExpandingTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun setupWebView(html: String) {
        // Set before any view is added; the collector empties the container on each Ready state.
        webViewLoaded = true
        val webView = WebView(context)
        // MATCH_PARENT width with WRAP_CONTENT height lets the rendered page's height decide the
        // container's height.
        binding.webViewContainer.addView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object: WebChromeClient() {
            // Swallow console output from the page
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return true
            }
        }
        webView.setOnTouchListener(TouchListeners.consumeTouch)
        // Serves /assets/ and /res/ paths on the loader's default appassets.androidplatform.net
        // domain from the app's own assets and resources, so the page's font reference is loaded
        // locally.
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
            .build()
        webView.webViewClient = object: WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // Requests that match no registered path get null here, which lets the WebView
                // load them in its normal way.
                return assetLoader.shouldInterceptRequest(request.url)
            }
        }
        val fontPath = context.getString(R.string.regular_font_file_name)
        // The relative font URL resolves against this base: a fontPath of a.ttf becomes
        // /res/font/a.ttf, which the /res/ handler serves.
        webView.loadDataWithBaseURL(
            "https://appassets.androidplatform.net/res/font/",
            """
            <html>
            <head>
            <style>
            @font-face {
             font-family: myCustomFont;
             src: url($fontPath);
            }
            
            body {
              font-family: myCustomFont;
            }
            </style>
            </head>
            <body>
            $html
            </body>
            </html>
        """.trimIndent(),
            "text/html; charset=utf-8",
            "utf-8",
            null
        )
    }

    /**
     * Each styling attribute is applied only when it is non-null; otherwise the layout's defaults
     * remain.
     */
    override fun setup(moduleConfig: ModuleConfig) {
        moduleConfig.attributes.let { attrs ->
            attrs.title?.let { binding.titleTextView.text = it }
            attrs.backgroundColor?.hex?.let { binding.constraintLayout.setBackgroundColor(parseColorOrBlack(it)) }
            attrs.titleAllCaps?.let { binding.titleTextView.isAllCaps = it }
            attrs.titleFont?.let { typefaces.getTypefaceByName(it)?.let { binding.titleTextView.typeface = it } }
            // The size is truncated to a whole number before use, so 14.7 becomes 14.
            // TextView.textSize is read as scaled pixels.
            attrs.titleSize?.let { binding.titleTextView.textSize = it.toInt().toFloat() }
            attrs.titleColor?.hex?.let { binding.titleTextView.setTextColor(parseColorOrBlack(it)) }
            attrs.bodyAllCaps?.let { binding.bodyTextView.isAllCaps = it }
            attrs.bodyFont?.let { typefaces.getTypefaceByName(it)?.let { binding.bodyTextView.typeface = it } }
            attrs.bodySize?.let { binding.bodyTextView.textSize = it.toInt().toFloat() }
            attrs.bodyColor?.hex?.let { binding.bodyTextView.setTextColor(parseColorOrBlack(it)) }
            attrs.separatorColor?.hex?.let { binding.separator.setBackgroundColor(parseColorOrBlack(it)) }
            // This runs for every Ready emission in order, so each emitted product is fetched and
            // rendered again.
            viewModel.uiState.filterIsInstance<ProductViewState.Ready>().onEach {
                // A fetch error becomes an empty stream, so awaitFirstOrNull yields null. That
                // emission then renders nothing and leaves the previous content in place.
                productService.fetchProduct(it.product.id).onErrorResumeNext(Observable.empty()).awaitFirstOrNull()?.let { product ->
                    binding.webViewContainer.removeAllViews()
                    // Visibility first follows the product's plain description, even when
                    // configured content is shown instead.
                    binding.constraintLayout.visibility = if(product.description.isNullOrBlank()) GONE else VISIBLE
                    attrs.contentType?.let { contentType ->
                        val content = attrs.content
                        // Configured content takes priority over product fields. For example,
                        // webview with null content renders htmlDescription, and an unrecognised
                        // type shows plain text.
                        when(contentType) {
                            "markdown" -> markwon.setMarkdown(binding.bodyTextView, content ?: product.markdownDescription)
                            "webview" -> setupWebView(content ?: product.htmlDescription)
                            else -> binding.bodyTextView.text = content ?: product.description
                        }
                    }
                    // This branch runs after the content branch, so when both types are set, it
                    // decides the final visibility and the body.
                    attrs.metaContentType?.let { metaContentType ->
                        val key = attrs.metaFieldName
                        // A null metaFields list or no matching key gives a null value, which
                        // hides the module and renders nothing.
                        val value = product.metaFields?.find { it.key == key }?.value

                        binding.constraintLayout.visibility = if(value.isNullOrEmpty()) GONE else VISIBLE
                        when(metaContentType) {
                            "markdown" -> value?.let { markwon.setMarkdown(binding.bodyTextView, it) }
                            "webview" -> {
                                value?.let { setupWebView(it) }
                            }
                            else -> value?.let { binding.bodyTextView.text = it }
                        }
                    }
                }
            }.launchIn(findNavController())
            // The click handler receives the same attributes as the styling and this view.
            binding.constraintLayout.setOnClickListener(ClickHandler2(attrs, this@VExpandingTextView))
        }
    }

}
