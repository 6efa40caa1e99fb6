package com.dorravex.presentation.brands

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.brands.menu.CategoryMenuMapper
import app.brands.menu.VennState
import app.config.ScheduleProvider
import wh.BrandsBookmarkRepository
import wh.BrandsService

class BrandsViewModel(
    private val brandsService  : BrandsService,
    private val brandsBookmarkRepository: BrandsBookmarkRepository,
    private val brandsMapper   : CategoryMenuMapper,
    scheduleProvider: ScheduleProvider,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val uiState = MutableLiveData<VennState>().apply {
        value = VennState.Loading
    }

    init {
        // Marki łączone z zakładkami; stan UI ustawiany na wątku głównym
        disposables.add(
            brandsService.brands
                .filter { it.isNotEmpty() }
                .switchMap { brands ->
                    brandsBookmarkRepository.observeBookmarks()
                        .map { bookmarks -> brandsMapper.mapBrands(brands, bookmarks) }
                }
                .subscribeOn(scheduleProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    uiState.value = VennState.Error
                }
                .doOnNext {
                    uiState.value = it
                }
                .subscribe()
        )
    }


    override fun onCleared() {
        // clear() disposes the subscription so it stops updating uiState after the ViewModel is
        // gone.
        disposables.clear()
    }
}
