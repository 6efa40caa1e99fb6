/*
 * OkHttp interceptor that adds a Basic Authorization header, built from the configured Nosto API
 * key, to every request passing through it, then continues the chain with that request.
 */
package app.plugins

import app.config.StoreConfig
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NostoAuthInterceptor(private val config: StoreConfig) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
      // An empty key only produces a warning here; the request still goes out with the header.
      if (config.infoConfig.nostoApiKey.isEmpty()) {
        Timber.w("Attempted to use Nosto without a Nosto Api Key defined.")
      }
        //get Request
        val myRequest : Request = chain.request()

        //add header
        val requestBuilder = myRequest.newBuilder()
            .addHeader(name = "Authorization", value = "Basic ${config.infoConfig.nostoApiKey}")
            .build()

        Timber.d("Sending Nosto request")

        //proceed request
        return chain.proceed(requestBuilder)
    }
}
