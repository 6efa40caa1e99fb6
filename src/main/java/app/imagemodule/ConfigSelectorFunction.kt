package app.imagemodule

import rx.operators.Resource
import com.dorravex.android.ui.module.widget.VCategoryRow
import com.dorravex.model.Bookmark
import com.dorravex.model.Category
import com.dorravex.model.Checkout
import com.dorravex.model.config.CategoryMenuItem
import io.intercom.android.sdk.state.State
import io.intercom.android.sdk.store.Store
import io.sentry.Sentry
import io.sentry.SentryOptions
import timber.log.Timber

/**
 * One class fills many roles by kind; interfaces unused by a kind still route through the same
 * methods, so constant numbers must not change.
 */
class ConfigSelectorFunction(val kind: Int) : zk.d_2<Any?>, zk.e_2<Any?, Any?>, dd.a_2<Any?>, Store.Selector<State, Any?>, Sentry.OptionsConfiguration<SentryOptions> {

    override fun c(throwable: Any?) {
        when (kind) {
            0 -> CategoriesCarouselView.logError(throwable as Throwable)
            1 -> VCategoryRow.logError(throwable as Throwable)
            else -> Timber.e(throwable as Throwable)
        }
    }

    override fun b(flowResult: dd.l_2<Any?>) {
        Timber.d("Finished review flow")
    }

    override fun a(value: Any?): Any? {
        return when (kind) {
            // Turns a pair into a Resource whose flag is true only when the first item is 1,
            // matching the pairs made by kind 5 of SwitchFunction.
            2 -> {
                val pair = value as Pair<Int, Any?>
                Resource(pair.first == 1, pair.second)
            }
            // Takes the first category, so an empty list throws IndexOutOfBoundsException.
            3 -> (value as List<Category>)[0]
            // Kinds 4 and 5 check the type, then drop the value to signal completion only.
            4 -> {
                value as Checkout
                Unit
            }
            5 -> {
                value as Bookmark
                Unit
            }
            else -> (value as Array<*>).map { it as List<CategoryMenuItem> }
        }
    }

    /**
     * Applies the given options through Sentry whatever the kind.
     */
    override fun configure(options: SentryOptions) {
        Sentry.b(options)
    }

    /**
     * Picks the carousel state out of the store state; used as a selector.
     */
    override fun transform(state: State): Any? {
        return state.programmaticCarouselState()
    }

    companion object {
        @JvmField
        val CategoriesCarouselErrorHandler = ConfigSelectorFunction(0)

        @JvmField
        val CategoryRowErrorHandler = ConfigSelectorFunction(1)

        @JvmField
        val LoadedResourceMapper = ConfigSelectorFunction(2)

        @JvmField
        val FirstCategoryMapper = ConfigSelectorFunction(3)

        @JvmField
        val CheckoutToUnitMapper = ConfigSelectorFunction(4)

        @JvmField
        val BookmarkToUnitMapper = ConfigSelectorFunction(5)

        @JvmField
        val MenuItemsCombiner = ConfigSelectorFunction(6)

        @JvmField
        val ReviewErrorHandler = ConfigSelectorFunction(7)

        @JvmField
        val BasketButtonErrorHandler = ConfigSelectorFunction(8)

        @JvmField
        val SentryConfiguration = ConfigSelectorFunction(9)

        @JvmField
        val CarouselStateSelector = ConfigSelectorFunction(10)

        @JvmField
        val ReviewCompleteListener = ConfigSelectorFunction(11)
    }
}
