package app.core

import android.content.Context
import app.config.StoreConfig
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * Builds the GraphQL client lazily and reuses it; not synchronized, so concurrent first calls may
 * build two.
 */
class GraphQlClientFactory(
    private val context: Context,
    private val vennConfig: StoreConfig,
) {
    private var client: lf.c_2? = null

    fun getClient(): lf.c_2 {
        if (client == null) {
            val shopDomain = vennConfig.infoConfig.shopDomain
            val accessToken = vennConfig.infoConfig.accessToken
            val applicationName = context.packageName
            val cachePolicy = lf.h_2.c_2.b
            // A malformed domain gives null here, which fails at the later non-null assertion.
            val endpointUrl = ("https://" + shopDomain + "/api/2021-01/graphql").toHttpUrlOrNull()

            // Checked before any client is built, so a failed call leaves client null and the next
            // call tries again.
            if (shopDomain.isBlank()) {
                throw IllegalArgumentException("shopDomain can't be empty")
            }
            if (accessToken.isBlank()) {
                throw IllegalArgumentException("accessToken can't be empty")
            }

            val timeoutBuilder = OkHttpClient.Builder()
            timeoutBuilder.b(lf.f_2.a, TimeUnit.MILLISECONDS)
            timeoutBuilder.c(lf.f_2.b, TimeUnit.MILLISECONDS)
            timeoutBuilder.e(lf.f_2.b, TimeUnit.MILLISECONDS)
            val baseClient = OkHttpClient(timeoutBuilder)

            val fileCache =
                when (cachePolicy) {
                    is lf.h_2.b_2 -> {
                        // The cache key joins host, a fixed version and the token, so a new token
                        // or domain uses a different cache.
                        val cacheKeySource = endpointUrl!!.j + "/" + "8.0.0" + "/" + accessToken + "/"
                        val bytes = cacheKeySource.toByteArray(Charset.forName("UTF-8"))
                        val key = wn.j_2(bytes.copyOf()).l().i()

                        nf.d_2(nf.b_2(File(null as File?, key), 0L))
                    }

                    is lf.h_2.a_2 -> {
                        // This policy requires a cache store, which is never supplied, so it
                        // always fails.
                        throw NullPointerException("cacheStore")
                    }

                    else -> null
                }

            val appBuilder = baseClient.b()
            appBuilder.a(lf.e_2(applicationName, accessToken, null))
            // Each builder pass creates a new client that adds to the previous one's settings.
            var okHttpClient = OkHttpClient(appBuilder)

            if (fileCache != null) {
                val cacheBuilder = okHttpClient.b()
                cacheBuilder.a(nf.e_2(fileCache))
                okHttpClient = OkHttpClient(cacheBuilder)
            }

            // A single thread that may time out after one idle second, so no thread is kept while
            // idle.
            val dispatcher = ScheduledThreadPoolExecutor(1, lf.d_2.v)
            dispatcher.setKeepAliveTime(1L, TimeUnit.SECONDS)
            dispatcher.allowCoreThreadTimeOut(true)

            client = lf.c_2(endpointUrl!!, okHttpClient, cachePolicy.a, fileCache, dispatcher, null)
        }
        return client!!
    }
}
