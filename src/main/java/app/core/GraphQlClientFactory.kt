/*
 * Builds one storefront GraphClient the first time getClient is called and returns that same
 * instance afterwards. The endpoint is either the given setting or a URL derived from the config's
 * shop domain. The HTTP client has fixed timeouts and an SDK interceptor that adds the package
 * name and access token. Answers are parsed into QueryWriter types.
 */
package app.core

import android.content.Context
import app.config.StoreConfig
import app.graphql.QueryWriter
import com.shopify.buy3.GraphClient
import com.shopify.buy3.SdkHeaderInterceptor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class GraphQlClientFactory(
    private val context: Context,
    private val vennConfig: StoreConfig,
    /** The storefront endpoint when a setting names one (the stub backend's), else the shop domain's. */
    private val endpointSetting: String? = null,
) {
    /**
     * Null until the first successful getClient call, and reused after that.
     */
    private var client: GraphClient? = null

    fun getClient(): GraphClient {
        if (client == null) {
            val shopDomain = vennConfig.infoConfig.shopDomain
            val accessToken = vennConfig.infoConfig.accessToken
            val applicationName = context.packageName
            // toHttpUrlOrNull gives null for a string that isn't a valid HTTP URL.
            val endpointUrl = (endpointSetting ?: ("https://" + shopDomain + "/api/2021-01/graphql")).toHttpUrlOrNull()

            // Blank includes whitespace-only values. When this throws, client stays null, so the
            // next call tries again.
            if (shopDomain.isBlank()) {
                throw IllegalArgumentException("shopDomain can't be empty")
            }
            if (accessToken.isBlank()) {
                throw IllegalArgumentException("accessToken can't be empty")
            }

            // Connect times out after 10 s, and reads and writes after 20 s.
            val timeoutBuilder = OkHttpClient.Builder()
            timeoutBuilder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            timeoutBuilder.readTimeout(READ_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            timeoutBuilder.writeTimeout(READ_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            val baseClient = timeoutBuilder.build()

            // newBuilder keeps the timeouts above and adds the header interceptor only to this
            // copy.
            val appBuilder = baseClient.newBuilder()
            appBuilder.addInterceptor(SdkHeaderInterceptor(applicationName, accessToken, null))
            val okHttpClient = appBuilder.build()

            // The executor has a single thread, and allowCoreThreadTimeOut lets that thread stop
            // after 1 s idle instead of staying alive.
            val dispatcher = ScheduledThreadPoolExecutor(1)
            dispatcher.setKeepAliveTime(1L, TimeUnit.SECONDS)
            dispatcher.allowCoreThreadTimeOut(true)

            // Answers are read into the app's QueryWriter responses, which are the SDK's as well.
            client = GraphClient(endpointUrl!!, okHttpClient, dispatcher, { QueryWriter.Customer2(it) }, { QueryWriter.MutationRoot(it) })
        }
        return client!!
    }

    companion object {
        private const val CONNECT_TIMEOUT_MILLIS = 10_000L
        private const val READ_WRITE_TIMEOUT_MILLIS = 20_000L
    }
}
