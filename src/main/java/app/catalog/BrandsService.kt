package app.catalog

import app.config.IoDispatcherSource
import app.config.Resettable
import app.config.StoreConfig
import callbacks.Callbacks
import com.dorravex.model.config.CategoryMenu
import disposables.DisposableBag
import subjects.ValueSubject

class BrandsService(
    private val vennEndpoint: CategoryMenuEndpoint,
    private val vennConfig: StoreConfig,
    private val scheduleProvider: IoDispatcherSource
) : Resettable {

    /**
     * Holds the latest loaded menu; reset replaces it with an empty CategoryMenu.
     */
    private val categoryMenus: ValueSubject<CategoryMenu> = ValueSubject()

    init {
        // The bag disposes itself from the completion callback below, so the menu is fetched once
        // per service instance.
        DisposableBag(0).apply {
            add(
                vennEndpoint.fetchCategoryMenu(vennConfig.infoConfig.brandsMenuId)
                    .observeOn(scheduleProvider.ioDispatcher)
                    .doOnEach(
                        { categoryMenus.emit(it) },
                        Callbacks.NO_OP_CONSUMER,
                        Callbacks.NO_OP_ACTION,
                        Callbacks.NO_OP_ACTION
                    )
                    // release the subscription once the menu has been loaded
                    .doOnEach(
                        Callbacks.NO_OP_CONSUMER,
                        Callbacks.NO_OP_CONSUMER,
                        { dispose() },
                        Callbacks.NO_OP_ACTION
                    )
                    .subscribe()
            )
        }
    }

    /**
     * Emits an empty menu instead of clearing, so observers still receive a value after reset.
     */
    override fun reset() {
        categoryMenus.emit(CategoryMenu())
    }
}
