/*
 * Shows one blog post, fetched by id through BlogService, as HTML in a WebView, with a loading
 * overlay and a title that follows the page. A custom WebViewClient handles link taps: store
 * product and collection links are resolved through the product and category services and opened
 * by the router, other store links are forced to https, and outside links go to the router as
 * external URLs. The pageIsLoading flag is shared by the post load and the client callbacks, so
 * the title and overlay update once per page start. Every subscription goes into
 * createDestroyDisposables, and release and isActive expose the WebView's back history.
 */
package app.blog.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import app.appbar.AppBarElevationBinder
import app.base.Stateful
import app.category2.CategoryRepository
import app.checkout.setVisibleOrGone
import app.config.StoreConfig
import app.core.AnalyticsTracker
import app.core.AppNameProvider
import app.core.Constants
import app.homepage.AppNavigator
import app.homepage.ClickHandler
import app.product.ProductService
import app.startscreen.applySchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

class BlogPostFragment : HiltListFragmentBase(), Stateful {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var blogService: BlogService

    @Inject
    lateinit var categoriesService: CategoryRepository

    @Inject
    lateinit var productService: ProductService

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var appConstants: AppNameProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var constants: Constants

    /**
     * Resolved lazily on first use, which is the post fetch in onViewCreated; a fragment built
     * without newInstance, or holding a non-String under the key, throws IllegalArgumentException
     * carrying the key name.
     */
    private val postId: String by lazy {
        arguments?.get(BLOG_POST_ID_KEY) as? String ?: throw IllegalArgumentException(BLOG_POST_ID_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("blog_posts")
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val BLOG_POST_ID_KEY = "BLOG_POST_ID"

        /**
         * The id goes in the arguments bundle rather than a constructor parameter, because the
         * framework restores arguments when it recreates the fragment through its no-argument
         * constructor.
         */
        fun newInstance(postId: String): BlogPostFragment {
            return BlogPostFragment().apply {
                arguments = bundleOf(BLOG_POST_ID_KEY to postId)
            }
        }
    }

    /**
     * Set true by onPageStarted and after the post HTML is handed over, and cleared at the end of
     * every onPageFinished, so only the first finish after a start copies the title and schedules
     * the overlay to hide.
     */
    var pageIsLoading = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_blog_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ClickHandler(this))

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appBarLayout)
        val webView = view.findViewById<WebView>(R.id.webView)
        AppBarElevationBinder.bindElevationToWebView(appBarLayout, webView)

        // The Lottie view and the progress bar are exclusive: the animation shows only when its
        // JSON file sits in the assets root, otherwise the progress bar shows.
        view.findViewById<View>(R.id.lottieView).isVisible = hasLoadingAnimation()
        view.findViewById<View>(R.id.progressBar).isVisible = !hasLoadingAnimation()

        if (hasLoadingAnimation()) {
            view.findViewById<LottieAnimationView>(R.id.lottieView).setAnimation("blog_fragment_loading.json")
        }

        view.findViewById<TextView>(R.id.titleTextView).setText(R.string.loading)
        // JavaScript runs both in the post HTML and in every page later opened inside this web
        // view.
        view.findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true

        view.findViewById<WebView>(R.id.webView)?.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Timber.d("onPageStarted $url")
                super.onPageStarted(view, url, favicon)
                this@BlogPostFragment.view?.findViewById<TextView>(R.id.titleTextView)?.setText(R.string.loading)
                showLoading(true)
                pageIsLoading = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The callback can arrive after the fragment is detached; with no context it
                // returns before touching the flag, so pageIsLoading keeps its value.
                if (context == null) {
                    return
                }

                Timber.d("onPageFinished pageIsLoading: $pageIsLoading url:$url")
                if (pageIsLoading) {

                    this@BlogPostFragment.view?.findViewById<TextView>(R.id.titleTextView)?.text = view?.title

                    // The overlay hides one second after the finish, posted on the web view; the
                    // block checks context again because the fragment may be detached within that
                    // second.
                    this@BlogPostFragment.view?.findViewById<WebView>(R.id.webView)?.postDelayed({
                        if (context == null) {
                            return@postDelayed
                        }

                        showLoading(false)
                    }, 1000)
                }
                pageIsLoading = false

            }

            // Returning true means the fragment handled the tap and the web view stays on its
            // page; false lets the web view load the URL. The overlay is shown before the URL is
            // examined.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                this@BlogPostFragment.view?.findViewById<TextView>(R.id.titleTextView)?.setText(R.string.loading)
                showLoading(true)
                // A request without a URL falls back to the default handling.
                val url = request?.url?.toString() ?: return super.shouldOverrideUrlLoading(view, request)

                Timber.d("shouldOverrideUrlLoading $url")

                // Both are plain substring matches, so a link counts as in-store when the
                // configured domain or the store_url string appears anywhere in it, query
                // included.
                val containsDomain = url.contains(vennConfig.infoConfig.domain) || url.contains(getString(R.string.store_url))
                val isApiUrl = appConstants.let { url.contains("https://api.appbuilder.example") }
                if (containsDomain || isApiUrl) {
                    when {
                        url.contains("/products/") -> {
                            // Handle is everything after the first "/products/", up to any query
                            // or fragment, so a URL like shop.com/products/red-hat?x=1 yields "red-hat".
                            url.split(("/products/")).getOrNull(1)?.substringBefore('?')?.substringBefore('#')?.let { productHandle ->
                                showLoading(true)
                                // On success the product opens by its id; on failure the overlay
                                // hides and a failed blog-fetch-product event is logged. True is
                                // returned either way, so the web view never loads product pages
                                // itself.
                                createDestroyDisposables.add(
                                    productService.fetchProductByHandle(productHandle)
                                        .applySchedulers()
                                        .subscribe({
                                            showLoading(false)

                                            router.openProduct(it.id)
                                        }, {
                                            if (context == null) {
                                                return@subscribe
                                            }

                                            showLoading(false)

                                            analytics
                                                .logEvent(
                                                    "blog-fetch-product",
                                                    bundleOf("label" to "failed"),
                                                )

                                            Timber.d("Failed to fetch product $productHandle")
                                        })
                                )
                            }
                            return true
                        }
                        // Same handle extraction as for products: a link ending in
                        // /collections/summer-hats?page=2#top yields summer-hats.
                        url.contains("/collections/") -> {
                            url.split("/collections/").getOrNull(1)?.substringBefore('?')?.substringBefore('#')?.let { categoryHandle ->
                                showLoading(true)
                                // The category service is on RxJava 3; its subscription is
                                // disposed with the fragment's RxJava 2 disposables.
                                val categoryDisposable =
                                    categoriesService.fetchCategoryByHandle(categoryHandle)
                                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe({
                                            showLoading(false)
                                            router.navigateCategory(
                                                it.id,
                                                it.name,
                                            )
                                        }, {
                                            if (context == null) {
                                                return@subscribe
                                            }

                                            showLoading(false)

                                            analytics
                                                .logEvent(
                                                    "blog-fetch-category",
                                                    bundleOf("label" to "failed"),
                                                )

                                            Timber.d("Failed to fetch category $categoryHandle")
                                        })
                                createDestroyDisposables.add(Disposables.fromAction { categoryDisposable.dispose() })
                            }
                            return true
                        }
                        else -> {
                            // make sure https gets added
                            val targetUrl = url.replace("http://", "https://")
                            // The replace covers every occurrence; an http link is loaded again as
                            // https and true cancels the original request, while an https link
                            // returns false so the web view loads it as is.
                            return if (url != targetUrl) {
                                this@BlogPostFragment.view?.findViewById<WebView>(R.id.webView)?.loadUrl(targetUrl)
                                true
                            } else {
                                false
                            }
                        }
                    }
                } else {
                    // Outside links leave the web view where it is: the overlay is hidden again,
                    // the title restored from the current page, and the router opens the URL.
                    showLoading(false)
                    this@BlogPostFragment.view?.findViewById<TextView>(R.id.titleTextView)?.text = view?.title
                    router.openExternalUrl(url)
                    return true
                }
            }
        }

        // On success the title comes from the post and the event name swaps spaces for hyphens, so
        // a post titled Spring Sale Tips logs blog-read-Spring-Sale-Tips and a null title logs
        // blog-read-null.
        blogService
            .fetchPostById(id = postId)
            .applySchedulers()
            .subscribe({
                showLoading(false)

                this@BlogPostFragment
                    .view
                    ?.findViewById<TextView>(R.id.titleTextView)
                    ?.text = it.title
                analytics.logEvent("blog-read-${it.title?.replace(" ", "-")}")
                // The body is loaded as a UTF-8 HTML string with no base URL and no history URL.
                this@BlogPostFragment.view?.findViewById<WebView>(R.id.webView)?.loadDataWithBaseURL(
                    null,
                    it.bodyHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
                // Re-armed so the first onPageFinished for this HTML replaces the title with the
                // web view's title and hides the overlay after the delay.
                pageIsLoading = true
            }, {
                // On failure the overlay hides and the title is cleared, unless the fragment is
                // already detached.
                Timber.d("Failed to fetch blog post")
                if (context == null) {
                    return@subscribe
                }

                showLoading(false)
                this@BlogPostFragment.view?.findViewById<TextView>(R.id.titleTextView)?.text = ""
            })
            .addTo(createDestroyDisposables)
    }

    /**
     * Steps the web view back one page; isActive is true only when such a page exists, so together
     * they walk back through links opened inside the post.
     */
    override fun release() {
        view?.findViewById<WebView>(R.id.webView)?.goBack()
    }

    override fun isActive(): Boolean {
        return view?.findViewById<WebView>(R.id.webView)?.canGoBack() == true
    }

    /**
     * Lists the assets root on every call, and onViewCreated calls it three times; a missing
     * context counts as no animation.
     */
    fun hasLoadingAnimation(): Boolean {
        return context?.assets?.list("")?.contains("blog_fragment_loading.json") == true
    }

    // Toggles the loading overlay
    fun showLoading(show: Boolean) {
        setVisibleOrGone(view?.findViewById<FrameLayout>(R.id.loadingHider), show)
    }

}
