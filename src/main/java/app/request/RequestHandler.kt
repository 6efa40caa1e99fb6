/*
 * Suspending contract that runs a call's image request and returns its image result.
 */
package app.request

import coil.request.ImageRequest
import coil.request.ImageResult

interface RequestHandler {
    suspend fun execute(call: RequestCall): ImageResult

    interface RequestCall {
        val request: ImageRequest
    }
}
