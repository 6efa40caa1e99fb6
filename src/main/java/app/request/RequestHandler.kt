package app.request

import app.image.ImageRequest
import app.image.ImageResponse

/**
 * Contract for a suspending step that turns a request call into an image response.
 */
interface RequestHandler {
    suspend fun execute(call: RequestCall): ImageResponse

    /**
     * Holds the request that one execution works on.
     */
    interface RequestCall {
        val request: ImageRequest
    }
}
