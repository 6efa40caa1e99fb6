/*
 * Completion callback for a Play in-app review request. On success it launches the review flow on
 * the fragment's activity with the request's ReviewInfo; otherwise it only logs. The outcome is
 * read from the request given at construction.
 */
package review

import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import timber.log.Timber

/**
 * Ends the in-app review request of the checkout screen (ObserverDispatcher kind 5): a granted
 * request starts the review flow over the fragment's activity, a refused one is only logged.
 */
class ReviewCompleteListener(
    private val request: Task<ReviewInfo>,
    private val manager: ReviewManager,
    private val fragment: Fragment,
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            Timber.i("Review request was successful - starting flow")
            // requireActivity throws IllegalStateException when the fragment is no longer
            // attached.
            manager.launchReviewFlow(fragment.requireActivity(), request.result)
        } else {
            Timber.i("Review request was not successful")
        }
    }
}
