/*
 * Removes the restock notification for the activity's product, then shows a confirmation toast and
 * finishes the activity. The removal waits for the first emission of the service's stream on the
 * activity's dispatcher. Any exception there shows a generic error toast and returns before the
 * confirmation.
 */
package app.injection

import android.widget.Toast
import com.lazyoaf.android.R
import com.dorravex.android.ui.product.RestockNotificationBottomSheetActivity
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

class RemoveAllNotificationsCoroutine(
    private val activity: RestockNotificationBottomSheetActivity,
) {
    suspend fun removeAll() {
        try {
            // awaitFirst suspends until the first item arrives; if the stream completes empty, it
            // throws, and the catch below reports it.
            withContext(activity.dispatcherProvider.dispatcher) {
                activity.restockNotificationsService
                    .removeNotification(activity.productId)
                    .awaitFirst()
            }
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                R.string.generic_error_occurred,
                Toast.LENGTH_SHORT
            ).show()

            return
        }

        // This runs back on the caller's context once withContext returns. A failure while
        // toasting or finishing shows the same generic error toast.
        try {
            Toast.makeText(
                activity,
                R.string.remove_all_notifications,
                Toast.LENGTH_SHORT
            ).show()

            activity.finish()
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                R.string.generic_error_occurred,
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
