/*
 * Rewrites each request passing through this OkHttp interceptor. It adds fixed client headers,
 * locale and currency headers, optional customer headers and a store-key query parameter, then
 * hands the request on. Preferences are read again on every call, so a change of language, store,
 * currency or login applies to the next request.
 */
package app.venn

import app.config.VennSharedPreferences
import app.core.AppNameProvider
import app.core.Constants
import app.storage.CustomerSessionPreferences
import app.storage.LocalePreferences
import com.lazyoaf.android.R
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class HeaderInterceptor(
    val localeSharedPreferences: LocalePreferences,
    val shopifySharedPreferences: CustomerSessionPreferences,
    val vennSharedPreferences: VennSharedPreferences,
    val appConstants: AppNameProvider,
    val storeKeyProvider: Constants
) : Interceptor {


    /**
     * Builds on the incoming request. addHeader appends rather than replaces, so a header the
     * caller already set, such as Authorization, goes out twice. proceed may throw IOException.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // A stored choice wins; with none saved, the device locale fills in, for example language
        // "en" and country "GB".
        val language =
            localeSharedPreferences.languageSelected ?: Locale.getDefault().language
        val storeLocation =
            localeSharedPreferences.storeLocationSelected ?: Locale.getDefault().country
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()


        newRequest.addHeader(
            "Authorization",
            appConstants.context.getString(R.string.auth_token)
        )
        newRequest.addHeader("storekey", storeKeyProvider.getStoreKey())
        // These version literals repeat across two header pairs (version-number with app-version,
        // version-code with app-build-number) and must be changed together.
        newRequest.addHeader("version-number", "1.0.4317")
        newRequest.addHeader("version-code", "4317")
        newRequest.addHeader("mobile-client", "android")
        // Only "zh" is rewritten: "zh" goes out as "zh-Hans", while "en" or "zh-Hant" pass through
        // unchanged.
        newRequest.addHeader("language-code", if (language == "zh") "zh-Hans" else language)
        newRequest.addHeader("country-code", storeLocation)
        newRequest.addHeader("app-version", "1.0.4317")
        newRequest.addHeader("app-build-number", "4317")
        // Unlike the customer headers below, currencyCode is always present; it is empty when no
        // currency is saved.
        newRequest.addHeader("currencyCode", vennSharedPreferences.currencyCodeSelected ?: "")

        val customerId = shopifySharedPreferences.customerId
        customerId?.run {
            newRequest.addHeader("customerId", this)
        }
        val accessToken = shopifySharedPreferences.customerShopifyAccessToken
        accessToken?.run {
            newRequest.addHeader("X-Shopify-Customer-Access-Token", this)
        }
        val customerEmail = shopifySharedPreferences.username
        customerEmail?.run {
            newRequest.addHeader("customerEmail", this)
        }
        // joinToString uses ", ", so tags a and b become "a, b". A missing customer or an empty
        // tag list gives "", and the header is skipped.
        val customerTags = vennSharedPreferences.customer?.tags?.joinToString() ?: ""
        if (customerTags.isNotBlank()) {
            newRequest.addHeader("customerTags", customerTags)
        }

        // The store key is also sent as a query parameter.
        val url = chain.request().url.newBuilder()
        url.addQueryParameter("storekey", storeKeyProvider.getStoreKey())
        newRequest.url(url.build())
        return chain.proceed(newRequest.build())
    }
}
