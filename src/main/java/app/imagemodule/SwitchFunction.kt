/*
 * Bundles several Rx and Google Play Tasks callbacks into one class, with the integer kind
 * choosing the behaviour, and exposes one shared instance per kind in the companion. Errors pass
 * through accept to per-view loggers or to Timber, while apply handles the value mappings.
 */
package app.imagemodule

import com.dorravex.model.BasketItem
import com.dorravex.model.Category
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import timber.log.Timber

class SwitchFunction(val kind: Int) : Consumer<Any?>, Function<Any?, Any?>, OnCompleteListener<Any?> {

    override fun accept(throwable: Any?) {
        // Kinds 0 to 3 reach view-specific handlers, and kind 4 and every other kind log with
        // Timber; the cast throws for null or non-Throwable input.
        when (kind) {
            0 -> BookmarksRowView.logError(throwable as Throwable)
            1 -> CategoryGridView.logError(throwable as Throwable)
            2 -> FourSixtyView.handleError(throwable as Throwable)
            3 -> ProductGridView.logError(throwable as Throwable)
            4 -> Timber.e(throwable as Throwable)
            else -> Timber.e(throwable as Throwable)
        }
    }

    override fun onComplete(flowResult: Task<Any?>) {
        Timber.d("Finished review flow")
    }

    /**
     * Kind 5 pairs the value with 1, kind 8 sums basket quantities, and every other kind flattens
     * an array of category collections. A value of the wrong type throws ClassCastException.
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            // Kind 5 maps x to Pair(1, x), which ConfigSelectorFunction kind 2 would turn into
            // Resource(true, x).
            5 -> 1 to value
            // For example, quantities 2 and 3 give 5, and an empty list gives 0.
            8 -> (value as List<BasketItem>).sumOf { it.quantity }
            else -> (value as Array<*>).flatMap { it as Collection<Category> }
        }
    }

    companion object {
        @JvmField
        val BookmarksErrorHandler = SwitchFunction(0)

        @JvmField
        val TypefacesErrorHandler = SwitchFunction(1)

        @JvmField
        val ProductErrorHandler = SwitchFunction(2)

        @JvmField
        val RouterErrorHandler = SwitchFunction(3)

        @JvmField
        val VennConfigErrorHandler = SwitchFunction(4)

        @JvmField
        val ReviewFlowAction = SwitchFunction(5)

        @JvmField
        val CategoryFlattener = SwitchFunction(6)

        @JvmField
        val CheckoutErrorReporter = SwitchFunction(7)

        @JvmField
        val BasketTotalMapper = SwitchFunction(8)

        @JvmField
        val BookmarkErrorReporter = SwitchFunction(9)
    }
}
