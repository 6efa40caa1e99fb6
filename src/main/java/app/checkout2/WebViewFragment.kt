/*
 * Shows a web page inside the fragment and sends some of its links to native screens. The page to
 * show and three options come from the arguments Bundle built by newInstance and are read lazily.
 * A custom WebViewClient drives the title text and the loading cover on each page start and
 * finish. It also sorts each tapped link: open it externally, fetch a product or category by
 * handle, upgrade it to https, reload it with extra headers, or let the WebView load it. The
 * pageIsLoading flag, shared by the client callbacks, ensures only the first finish after a start
 * updates the title and loader.
 */
package app.checkout2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.FragmentWebViewBinding
import app.appbar.AppBarElevationBinder
import app.base.Stateful
import app.category2.CategoryRepository
import app.checkout.setVisibleOrGone
import app.config.StoreConfig
import app.core.AnalyticsTracker
import app.core.AppNameProvider
import app.core.Constants
import app.homepage.AppNavigator
import app.injection.ActionClickListener
import app.product.ProductRepository
import app.startscreen.applySchedulers
import app.startscreen.toRxJava2
import app.storage.CustomerSessionPreferences
import javax.inject.Inject
import timber.log.Timber

class WebViewFragment : ProductHiltFragment(), Stateful {

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var categoriesService: CategoryRepository

    @Inject
    lateinit var productService: ProductRepository

    @Inject
    lateinit var shopifySharedPreferences: CustomerSessionPreferences

    @Inject
    lateinit var appConstants: AppNameProvider

    @Inject
    lateinit var constants: Constants

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var vennConfig: StoreConfig

    /**
     * If WEB_URL is missing or is not a String, requireNotNull throws on first read with the key
     * as its message; onCreate reads it right away through the log line.
     */
    private val webUrl: String by lazy { requireNotNull(arguments?.get(WEB_URL) as? String) { WEB_URL } }

    /**
     * Nullable on purpose: newInstance may store a null title, and then the page's own title is
     * shown.
     */
    private val titleOverride: String? by lazy { arguments?.get(TITLE_OVERRIDE_EXTRA) as? String }

    /**
     * Both flags must be present as Booleans or the first read throws; they are only read inside
     * the WebViewClient callbacks.
     */
    private val runFormattingRules: Boolean by lazy { requireNotNull(arguments?.get(RUN_FORMATTING_RULES_EXTRA) as? Boolean) { RUN_FORMATTING_RULES_EXTRA } }

    private val doNotGoToChrome: Boolean by lazy { requireNotNull(arguments?.get(DO_NOT_GO_TO_CHROME_EXTRA) as? Boolean) { DO_NOT_GO_TO_CHROME_EXTRA } }

    /**
     * Starts true so the first onPageFinished, which may arrive without a matching onPageStarted,
     * still sets the title and may hide the loader.
     */
    private var pageIsLoading = true

    override fun onDetach() {
        // Replaces the page client with an empty one, so late callbacks no longer call back into a
        // fragment that has left its activity.
        binding?.webView?.webViewClient = BlankWebViewClient()
        super.onDetach()
    }

    /**
     * Goes back one page in the WebView history, so the fragment pops pages before it releases
     * navigation.
     */
    override fun release() {
        binding?.webView?.goBack()
    }

    /**
     * Reports active only while there is WebView history to go back to; it is false when the view
     * binding is gone.
     */
    override fun isActive(): Boolean {
        return binding?.webView?.canGoBack() ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenName("web_view")
        Timber.d("Showing WebView Fragment for url $webUrl")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a nullable field, and every later view access goes through safe
        // calls on it.
        return FragmentWebViewBinding.inflate(layoutInflater, container, false).also {
            binding = it
        }.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setNavigationIcon(R.drawable.ic_back)
        binding?.toolbar?.setNavigationOnClickListener(ActionClickListener(this))
        binding?.also {
            AppBarElevationBinder.bindElevationToWebView(it.appBarLayout, it.webView)
        }

        setTitleText(getString(R.string.loading))
        // The storefront pages rely on JavaScript, including scripts that open windows, so both
        // settings are switched on before any load.
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.javaScriptCanOpenWindowsAutomatically = true

        // Exactly one indicator is shown: the Lottie view when the asset exists, otherwise the
        // plain progress bar.
        binding?.lottieView?.setVisibility(if (hasLoadingAnimationAsset()) View.VISIBLE else View.GONE)
        binding?.progressBar?.setVisibility(if (hasLoadingAnimationAsset()) View.GONE else View.VISIBLE)

        // Set up loader view
        if (hasLoadingAnimationAsset()) {
            binding?.lottieView?.setAnimation("webview_fragment_loading.json")
        }

        // Each callback checks isDetached first, so events arriving after the fragment detaches do
        // not touch views or start fetches.
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Timber.d("onPageStarted $url")

                if (!isDetached) {
                    super.onPageStarted(view, url, favicon)

                    // Show loading
                    setTitleText(getString(R.string.loading))
                    setLoadingVisible(true)
                    pageIsLoading = true
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                if (!isDetached) {
                    Timber.d("onPageFinished pageIsLoading: $pageIsLoading url:$url")

                    // Extra finish events after the first one are ignored. For example, start →
                    // finish → finish updates the title once, and then the flag stays false until
                    // the next start.
                    if (pageIsLoading) {
                        val pageTitle = view?.title
                        setTitleText(pageTitle)

                        // A page counts as the store's own page when its URL contains the
                        // store_url string resource anywhere.
                        val isPageStoreInfoPage = url?.contains(getString(R.string.store_url)) ?: false

                        if (isPageStoreInfoPage && runFormattingRules) {

                            // On store pages that need formatting, the loader stays up and a
                            // WebViewFormatRunnable (given this fragment and 1) runs one second
                            // later. Every other page hides the loader at once.
                            binding?.webView?.postDelayed(WebViewFormatRunnable(this@WebViewFragment, 1), 1000)
                        } else {
                            setLoadingVisible(false)
                        }
                    }
                    // Cleared even when pageIsLoading was already false, so only a new
                    // onPageStarted can turn it back on.
                    pageIsLoading = false
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The loader and the "loading" title are shown before the link is sorted. Every
                // branch that opens nothing in the WebView must hide it again.
                if (!isDetached) {
                    // Show loading
                    setTitleText(getString(R.string.loading))
                    setLoadingVisible(true)

                    // With no URL on the request, the decision goes to the base WebViewClient.
                    val requestString = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)

                    Timber.d("shouldOverrideUrlLoading $requestString")

                    val isStoreUrl = requestString.contains(getString(R.string.store_url))
                    return when {
                        // With doNotGoToChrome false, any non-store link opens externally. The
                        // WebView does not navigate, so the loader is hidden and the title is
                        // reset from the current page.
                        !isStoreUrl && !doNotGoToChrome -> {
                            router.openExternalUrl(requestString)
                            setLoadingVisible(false)
                            setTitleText(view?.title)

                            true
                        }
                        // This also matches non-store URLs when doNotGoToChrome is set. Everything
                        // after the first "/products/", up to any query or fragment, becomes the
                        // handle, so "shop/products/tee?v=2" gives "tee".
                        requestString.contains("/products/") -> {
                            val handle = requestString.split("/products/").getOrNull(1)?.substringBefore('?')?.substringBefore('#')

                            handle?.also {
                                setLoadingVisible(true)

                                // The fetch result goes to FetchSuccessConsumer or
                                // FetchErrorConsumer, both tagged 0 here. The subscription is
                                // added to createDestroyDisposables so it ends with the fragment.
                                val fetchProduct =
                                    productService.fetchProductByHandle(it)
                                        .applySchedulers()
                                        .subscribe(
                                            FetchSuccessConsumer(this@WebViewFragment, 0),
                                            FetchErrorConsumer(
                                                it,
                                                this@WebViewFragment,
                                                0
                                            )
                                        )

                                createDestroyDisposables.add(fetchProduct)
                            }

                            true
                        }
                        // Unlike the product case, collection links are handled only on store
                        // URLs. The same handle split gives "/collections/sale?x=1" → "sale", and
                        // the consumers are tagged 1.
                        isStoreUrl && requestString.contains("/collections/") -> {
                            val handle = requestString.split("/collections/").getOrNull(1)?.substringBefore('?')?.substringBefore('#')

                            handle?.also {
                                setLoadingVisible(true)

                                val fetch =
                                    categoriesService.fetchCategoryByHandle(it).toRxJava2()
                                        .applySchedulers()
                                        .subscribe(
                                            FetchSuccessConsumer(this@WebViewFragment, 1),
                                            FetchErrorConsumer(
                                                it,
                                                this@WebViewFragment,
                                                1
                                            )
                                        )

                                createDestroyDisposables.add(fetch)
                            }

                            true
                        }
                        else -> {
                            val replaceHttp = requestString.replace("http://", "https://")

                            if (requestString != replaceHttp) {
                                binding?.webView?.loadUrl(replaceHttp)

                                true
                            } else {
                                // Storefront API links are loaded here with the headers; any other
                                // link is handed back to the WebView by returning false.
                                if (requestString.contains("https://api.storefront.example")) {
                                    // The headers carry the store key, the saved customer id and
                                    // username, and a client marker. They go only on this request,
                                    // so the link is reloaded here rather than left to the
                                    // WebView.
                                    val headers = mapOf("storekey" to constants.getStoreKey(), "customerId" to shopifySharedPreferences.customerId, "customerEmail" to shopifySharedPreferences.username, "mobile-client" to "android")
                                    binding?.webView?.loadUrl(requestString, headers)
                                    return true
                                }

                                false
                            }
                        }
                    }
                }
                // When detached, returning false lets the WebView handle the link without any
                // fragment work.
                return false
            }
        }

        // The first load uses the same header rule as in-page links: header-bearing requests only
        // for URLs that start with the storefront API prefix, and plain loads for everything else.
        if(webUrl.startsWith("https://api.storefront.example")){
            val headers = mapOf("storekey" to constants.getStoreKey(), "customerId" to shopifySharedPreferences.customerId, "customerEmail" to shopifySharedPreferences.username, "mobile-client" to "android")
            binding?.webView?.loadUrl(webUrl, headers)
        }else{
            binding?.webView?.loadUrl(webUrl)
        }

    }

    /**
     * Lists the root of the app assets on each call; with no context, it falls back to the
     * progress bar.
     */
    private fun hasLoadingAnimationAsset(): Boolean {
        // Use a lottie animation if one exists in assets.
        return context?.assets?.list("")?.contains("webview_fragment_loading.json") ?: false
    }

    /**
     * Toggles the container that covers the page, not the indicator inside it, so the choice made
     * in onViewCreated stays as it is.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding?.loadingHider?.let {
            it.setVisibleOrGone(visible)
        }
    }

    /**
     * A null titleText changes nothing, even when an override exists. With an override set,
     * setTitleText("Cart") shows the override, while setTitleText(null) keeps the current text.
     */
    private fun setTitleText(titleText: String?) {
        titleText?.let {
            if (titleOverride != null) {
                binding?.titleTextView?.text = titleOverride
            } else {
                binding?.titleTextView?.text = titleText
            }
        }
    }

    class BlankWebViewClient : WebViewClient()

    /**
     * Set in onCreateView; every use goes through safe calls, so calls made while it is null do
     * nothing.
     */
    var binding: FragmentWebViewBinding? = null

    companion object {
        private const val WEB_URL = "WEB_URL"
        private const val TITLE_OVERRIDE_EXTRA = "TITLE_OVERRIDE_EXTRA"
        private const val RUN_FORMATTING_RULES_EXTRA = "RUN_FORMATTING_RULES_EXTRA"
        private const val DO_NOT_GO_TO_CHROME_EXTRA = "DO_NOT_GO_TO_CHROME_EXTRA"

        fun newInstance(
            webUrl: String,
            runFormattingRules: Boolean,
            titleOverride: String?,
            doNotGoToChrome: Boolean
        ): WebViewFragment {
            return WebViewFragment().apply {
                // The WEB_URL, RUN_FORMATTING_RULES_EXTRA and DO_NOT_GO_TO_CHROME_EXTRA entries
                // are required by the lazy readers above. A fragment created without this factory
                // throws on the first read of any of them.
                arguments = bundleOf(WEB_URL to webUrl,
                    TITLE_OVERRIDE_EXTRA to titleOverride,
                    RUN_FORMATTING_RULES_EXTRA to runFormattingRules,
                    DO_NOT_GO_TO_CHROME_EXTRA to doNotGoToChrome
                )
            }

        }
    }
}
