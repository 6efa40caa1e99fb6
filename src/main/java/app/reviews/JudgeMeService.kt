package app.reviews

import com.dorravex.model.JudgeMeResponse
import io.reactivex.Observable

/**
 * Service for fetching product reviews from Judge.me.
 */
interface JudgeMeService {
    /**
     * Returns an Observable wrapping the Judge.me response for one product id; no result is produced
     * before the call.
     */
    fun fetchReviews(
        productId: String
    ): Observable<JudgeMeResponse>
}
