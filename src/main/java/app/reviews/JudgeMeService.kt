package app.reviews

import com.dorravex.model.JudgeMeResponse
import uk.k_2

/**
 * Service for fetching product reviews from Judge.me.
 */
interface JudgeMeService {
    /**
     * Returns a k_2 wrapping the Judge.me response for one product id; no result is produced
     * before the call.
     */
    fun fetchReviews(
        productId: String
    ): k_2<JudgeMeResponse>
}
