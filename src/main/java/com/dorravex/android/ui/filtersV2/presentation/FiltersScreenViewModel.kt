/*
 * Holds the filters screen's state as LiveData. loadFilters pairs the backend's groups for a
 * category with the category's current selection once, builds a Ready state from them, and keeps
 * the backend groups in offeredGroups. Clicks on groups, on values and on Clear each rebuild the
 * Ready state through updateGroups, and they do nothing before that state exists. Apply reads the
 * marked keys back out of the state, filters offeredGroups' tags by them, publishes the result to
 * FilterRepository and then emits an event.
 */
package com.dorravex.android.ui.filtersV2.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filters3.FilterGroupMapper
import app.filters3.FilterRepository
import app.livedata.SingleLiveEvent
import filters.FilterEvent
import filters.FilterGroupEntry
import filters.FilterGroupState
import filters.FilterGroupValueState
import filters.FilterSelection
import filters.FiltersScreenReadyState
import filters.FiltersScreenState
import filters.TagValue
import filters2.FiltersApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * State of the filters screen for one category: the filter groups the backend offers, with the
 * values of the category's current selection marked. Apply publishes the marked values as the
 * category's filter selection; Cancel and Apply close the screen through events.
 */
class FiltersScreenViewModel(
    private val filtersApi: FiltersApi,
    private val filterMapper: FilterGroupMapper,
    private val filterRepository: FilterRepository,
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    /**
     * Stays Loading until the first ready state arrives; the click handlers act only on Ready.
     */
    @JvmField
    val state = MutableLiveData<FiltersScreenState>(FiltersScreenState.Loading)

    val eventChannel = SingleLiveEvent<FilterEvent>()
    /**
     * A read-only view of eventChannel for the screen to observe.
     */
    val events: LiveData<FilterEvent> = eventChannel

    /**
     * The mapper StoreSwitchOrFilterFunction builds the screen state with (its TagValue keys).
     */
    val optionMapper: FilterGroupMapper
        get() = filterMapper

    /**
     * Set by loadFilters; until then Apply publishes nothing.
     */
    private var categoryId: String? = null

    /** The groups as the backend sent them; Apply maps the marked values back onto them. */
    private var offeredGroups: List<FilterGroupEntry> = emptyList()

    fun loadFilters(categoryId: String) {
        this.categoryId = categoryId
        val fromApi = filtersApi.getFilters(categoryId)
            .map { FilterSelection(filterMapper.mapFilterGroups(it)) }
        // take(1) reads the selection once, so publishing from Apply does not feed back into the
        // screen state.
        val current = filterRepository.observeFilters(categoryId).take(1)
        disposables.add(
            Observable.combineLatest(fromApi, current, BiFunction(::toReadyState))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ready ->
                    // Pending work is disposed before the ready state is published.
                    disposables.clear()
                    // clear() also disposes this very subscription, so only the first ready state
                    // is ever published.
                    state.value = ready
                }, { Timber.e(it) }),
        )
    }

    /**
     * Group 0 is the sort group and its values cannot be removed. A value is marked when the
     * current selection has a group with the same id holding its key; only when it has no such
     * group does the backend's default apply. The first group starts selected.
     */
    private fun toReadyState(fromApi: FilterSelection, current: FilterSelection): FiltersScreenState.Ready {
        // Kept because the screen state holds only labels and keys; Apply needs the full entries
        // to rebuild the selection.
        offeredGroups = fromApi.groups
        return FiltersScreenState.Ready(
            FiltersScreenReadyState(
                fromApi.groups.mapIndexed { index, group ->
                    val currentGroup = current.groups.firstOrNull { it.id == group.id }
                    // Example: the backend's size group offers S, M and L, with M starting
                    // selected. If the current selection has a size group holding S, only S is
                    // marked; if it has no size group, M is.
                    FilterGroupState(
                        id = group.id,
                        label = group.title,
                        valueStates = group.tags.map { entry ->
                            FilterGroupValueState(
                                label = when (val value = entry.value) {
                                    is TagValue.Known -> FilterGroupValueState.Kind.SortOrder(value.id)
                                    is TagValue.Custom -> FilterGroupValueState.Kind.Other(entry.tag)
                                },
                                key = entry.value.key(),
                                isSelected = currentGroup?.tags?.any { it.value.key() == entry.value.key() }
                                    ?: entry.startsSelected,
                                canBeRemoved = index != 0,
                            )
                        },
                        supportsMultiSelection = group.type == FilterGroupEntry.Type.MULTI,
                        isSelected = index == 0,
                    )
                },
            ),
        )
    }

    fun onGroupClicked(group: FilterGroupState) {
        // Exactly one group, the clicked one, ends up selected.
        updateGroups { it.copy(isSelected = it.id == group.id) }
    }

    /**
     * Toggles the value; in a single-choice group the other values are unmarked.
     */
    fun onFilterValueClicked(group: FilterGroupState, value: FilterGroupValueState) {
        updateGroups { current ->
            if (current.id != group.id) {
                current
            } else {
                current.copy(
                    valueStates = current.valueStates.map {
                        when {
                            // Example: in a single-choice group with A marked, tapping B marks B
                            // and clears A. Tapping a marked value unmarks it, so a group can end
                            // with nothing marked.
                            it.key == value.key -> it.copy(isSelected = !it.isSelected)
                            current.supportsMultiSelection -> it
                            else -> it.copy(isSelected = false)
                        }
                    },
                )
            }
        }
    }

    /**
     * Unmarks every value that can be removed; the sort order stays.
     */
    fun onClearClicked() {
        updateGroups { group ->
            group.copy(valueStates = group.valueStates.map { if (it.canBeRemoved) it.copy(isSelected = false) else it })
        }
    }

    fun onApplyClicked() {
        val ready = state.value as? FiltersScreenState.Ready
        val categoryId = categoryId
        if (ready != null && categoryId != null) {
            // Example: size offers S, M and L with S and L marked, which publishes a size group
            // with tags S and L. A group with nothing marked is published with no tags, and a
            // group missing from the state is dropped.
            val groups = offeredGroups.mapNotNull { group ->
                val groupState = ready.data.filterGroupState.firstOrNull { it.id == group.id } ?: return@mapNotNull null
                val selectedKeys = groupState.valueStates.filter { it.isSelected }.map { it.key }
                group.copy(tags = group.tags.filter { it.value.key() in selectedKeys })
            }
            filterRepository.publishFilters(categoryId, FilterSelection(groups))
        }
        // Sent whether or not anything was published, so the screen closes even before the filters
        // have loaded.
        eventChannel.setValue(FilterEvent.Idle)
    }

    private fun updateGroups(update: (FilterGroupState) -> FilterGroupState) {
        // A no-op while Loading, so clicks made before the filters arrive are ignored.
        val ready = state.value as? FiltersScreenState.Ready ?: return
        // Every click replaces the whole state, with update applied to each group in turn.
        state.value = FiltersScreenState.Ready(FiltersScreenReadyState(ready.data.filterGroupState.map(update)))
    }

    override fun onCleared() {
        // Cancels a load still in flight when the view model goes away.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Values are matched across the backend groups, the current selection and the screen state by
     * this string.
     */
    private fun TagValue.key(): String = when (this) {
        is TagValue.Known -> id.value
        is TagValue.Custom -> value
    }
}
