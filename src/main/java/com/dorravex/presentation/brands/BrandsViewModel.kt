/*
 * Turns the service's category menus into brand-screen states published through LiveData, and
 * toggles a brand's bookmark when its star is tapped. The init chain subscribes once, runs
 * upstream on the io scheduler and writes uiState on the main thread. onCleared clears the shared
 * CompositeDisposable to stop it.
 */
package com.dorravex.presentation.brands

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.brands.menu.BrandState
import app.brands.menu.BrandsLoader
import app.brands.menu.BrandsScreenState
import app.brands.menu.CategoryMenuMapper
import app.catalog.Brand
import app.config.ScheduleProvider
import app.catalog.BrandsBookmarkRepository
import app.catalog.BrandsService

class BrandsViewModel(
    val brandsService  : BrandsService,
    val brandsBookmarkRepository: BrandsBookmarkRepository,
    val brandsMapper   : CategoryMenuMapper,
    scheduleProvider: ScheduleProvider,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Starts as Loading so observers have a state before the first non-empty menu arrives.
     */
    val uiState = MutableLiveData<BrandsScreenState>().apply {
        value = BrandsScreenState.Loading
    }

    /**
     * Empty parent lists are dropped, and switchMap discards the previous loader's stream when a
     * new menu arrives, so only the latest menu drives uiState.
     */
    init {
        // Marki łączone z zakładkami; stan UI ustawiany na wątku głównym
        disposables.add(
            brandsService.categoryMenus.map { it.parents }
                .filter { it.isNotEmpty() }
                .switchMap { brands ->
                    // One brand list per parent, combined with the favourites
                    @Suppress("UNCHECKED_CAST")
                    BrandsLoader(this, 0).apply(brands) as Observable<BrandsScreenState>
                }
                .subscribeOn(scheduleProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // An error ends the stream, so Failed stays as the last state.
                    uiState.value = BrandsScreenState.Failed
                }
                .doOnNext {
                    uiState.value = it
                }
                .subscribe()
        )
    }


    /**
     * The star on a brand: a favourite brand is taken out of the favourites, any other brand is
     * added to them.
     */
    fun onAddToBookmarkClicked(brand: BrandState) {
        val bookmark = Brand(brand.id, brand.parentId, brand.name, brand.image)
        if (brand.isFavourite) {
            brandsBookmarkRepository.delete(bookmark)
        } else {
            brandsBookmarkRepository.insert(bookmark)
        }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
