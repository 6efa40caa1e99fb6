package util

import java.util.Base64

/**
 * Turns a storefront global id into the plain id the platform uses: "gid://shopify/Customer/123"
 * gives "123". The storefront API may hand the global id out Base64-encoded; that form is decoded
 * first. Text that is neither is returned as it is.
 */
object GlobalIdExtractor {

    @JvmStatic
    fun extract(globalId: String): String {
        val decoded = if (globalId.startsWith(GLOBAL_ID_PREFIX)) {
            globalId
        } else {
            try {
                String(Base64.getDecoder().decode(globalId), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                globalId
            }
        }
        return if (decoded.startsWith(GLOBAL_ID_PREFIX)) decoded.substringAfterLast('/') else globalId
    }

    private const val GLOBAL_ID_PREFIX = "gid://"
}
