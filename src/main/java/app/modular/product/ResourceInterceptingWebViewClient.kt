/*
 * WebView client that passes each request's URL to a WebViewAssetLoader. A null result lets the
 * WebView load the request itself. The request method and headers are not consulted.
 */
package app.modular.product

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader

class ResourceInterceptingWebViewClient(
    private val resourceResolver: WebViewAssetLoader
) : WebViewClient() {
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? =
        resourceResolver.shouldInterceptRequest(request.url)
}
