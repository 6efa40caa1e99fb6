/*
 * Loads the checkout URL from the fragment's arguments into a web view with JavaScript and DOM
 * storage turned on. The web view client shows the loading cover while a page loads and copies
 * each finished page's title into the toolbar. The host uses isActive and release to send back
 * presses into the page's history. The binding lives from onCreateView to onDestroyView.
 */
package app.checkout2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.Stateful
import app.checkout.setVisibleOrGone
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.FragmentWebViewBinding
import timber.log.Timber

/**
 * The store's web checkout (CHECKOUT_URL) in a web view. Its completion is watched by the screen
 * that opened it; back steps through the page's own history first.
 */
class CheckoutWebViewFragment : CheckoutHiltFragment(), Stateful {

    /**
     * Required argument; a missing value throws, with the key as the message, on first access.
     */
    private val checkoutUrl: String by lazy { requireNotNull(arguments?.get(CHECKOUT_URL) as? String) { CHECKOUT_URL } }

    /**
     * Null outside the view's lifetime, so every use goes through ?. and does nothing once the
     * view is destroyed.
     */
    var binding: FragmentWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("checkout_web_view")
        // Logging reads the lazy checkoutUrl, so a missing argument fails here at creation rather
        // than later at load.
        Timber.d("Showing checkout web view for url $checkoutUrl")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWebViewBinding.inflate(layoutInflater, container, false).also { binding = it }.root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationIcon(R.drawable.ic_back)
        // Closes the whole activity, not just this fragment or one page of its history.
        binding?.toolbar?.setNavigationOnClickListener { activity?.finish() }
        // Shows the loading text until a finished page supplies a title.
        binding?.titleTextView?.text = getString(R.string.loading)
        binding?.lottieView?.visibility = View.GONE
        // Both settings are applied before loadUrl, so the first page already runs with them.
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.domStorageEnabled = true
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Runs for every page start, redirects included, so the cover comes back for each
                // navigation.
                binding?.loadingHider.setVisibleOrGone(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A null title keeps whatever the toolbar showed before.
                view?.title?.let { binding?.titleTextView?.text = it }
                binding?.loadingHider.setVisibleOrGone(false)
            }
        }
        // Loaded after the client is set, so the first page's start and finish callbacks reach it.
        binding?.webView?.loadUrl(checkoutUrl)
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no destroyed views. Later back calls then do nothing, and
        // isActive reports false.
        binding = null
        super.onDestroyView()
    }

    /** One back step inside the checkout page's history. */
    override fun release() {
        binding?.webView?.goBack()
    }

    /** Active while the page has history to go back to. */
    override fun isActive(): Boolean = binding?.webView?.canGoBack() ?: false

    companion object {
        /**
         * The argument key. The value stored under it must be a String; otherwise checkoutUrl's
         * cast gives null and the requireNotNull check fails.
         */
        const val CHECKOUT_URL = "CHECKOUT_URL"
    }
}
