// Stand-in for the Shopify Mobile Buy SDK's header interceptor (com.shopify.mobilebuysdk:buy3, not
// served by Maven Central): adds the storefront access token and the SDK's identifying headers to
// every request of the client.
package com.shopify.buy3

import okhttp3.Interceptor
import okhttp3.Response

class SdkHeaderInterceptor(
    private val applicationName: String,
    private val accessToken: String,
    private val locale: String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("User-Agent", "Mobile Buy SDK Android/$SDK_VERSION/$applicationName")
            .header("X-SDK-Version", SDK_VERSION)
            .header("X-SDK-Variant", "android")
            .header("X-Shopify-Storefront-Access-Token", accessToken)
        if (locale != null) {
            builder.header("Accept-Language", locale)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val SDK_VERSION = "8.0.0"
    }
}
