package app.net.cache

import okhttp3.Request
import okhttp3.Response

class CacheStrategy(
    /** The request to send on the network, or null if this call doesn't use the network.  */
    val request: Request?,
    /** The cached response to return or validate; or null if this call doesn't use a cache.  */
    val response: Response?
) {
    companion object {
        /**
         * Returns true if `response` can be stored to later serve another request.
         */
        fun isCacheable(response: Response, request: Request): Boolean {
            // Uncacheable response codes, or responses that declare themselves uncacheable,
            // are not cached.
            val cacheControl = response.cacheControl;
            // Passing the code check still leaves the no-store check on both request and response.
            when (response.code) {
                200, 203, 204, 300, 301, 404, 405, 410, 414, 501 -> {
                    // These codes can be cached unless headers forbid it.
                }
                // Any one header or directive is enough. For example, Cache-Control: private alone
                // allows caching.
                302, 307 -> {
                    // These codes can only be cached with the right response headers.
                    // s-maxage is not checked.
                    if (response.header(
                            "Expires"
                        ) != null
                        || cacheControl.maxAgeSeconds != -1
                        || cacheControl.isPublic
                        || cacheControl.isPrivate
                    ) {
                        // Allow the cache.
                    } else {
                        // Not explicitly cacheable.
                        return false;
                    }
                }
                // Treated like the first group, limited only by the no-store check below.
                308 -> {}
                else -> {
                    // All other codes cannot be cached.
                    return false
                }
            }

            // A 'no-store' directive on request or response prevents the response from being cached.
            return !cacheControl.noStore && !request.cacheControl.noStore
        }
    }
}
