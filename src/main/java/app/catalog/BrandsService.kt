/*
 * Starts loading the brands category menu as soon as the service is built, and republishes it
 * through a subject that replays the latest value to each new subscriber. A failed load or a call
 * to reset pushes an empty CategoryMenu in its place, so subscribers see an empty menu rather than
 * an error.
 */
package app.catalog

import app.config.Resettable
import app.config.IoDispatcherSource
import app.config.StoreConfig

import com.dorravex.model.config.CategoryMenu
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class BrandsService(
    private val vennEndpoint: CategoryMenuEndpoint,
    private val vennConfig: StoreConfig,
    private val scheduleProvider: IoDispatcherSource
) : Resettable {

    /**
     * Holds no value until the first load succeeds or fails, or until reset runs.
     */
    val categoryMenus: BehaviorSubject<CategoryMenu> = BehaviorSubject.create()

    init {
        CompositeDisposable().apply {
            add(
                vennEndpoint.fetchCategoryMenu(vennConfig.infoConfig.brandsMenuId)
                    .observeOn(scheduleProvider.ioDispatcher())
                    .doOnNext { categoryMenus.onNext(it) }
                    // release the subscription once the menu has been loaded
                    .doOnComplete { dispose() }
                    .subscribe({ }, {
                        categoryMenus.onNext(CategoryMenu())
                        dispose()
                    })
            )
        }
    }

    override fun reset() {
        categoryMenus.onNext(CategoryMenu())
    }
}
