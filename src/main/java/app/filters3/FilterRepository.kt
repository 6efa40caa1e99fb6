/*
 * Keeps one BehaviorSubject of FilterSelection per category id, so observers of a category see its
 * latest selection. Selections arrive two ways: from the settings store stream, converted by store
 * on the io scheduler, and from publishFilters, which reorders groups first. observeFilters
 * creates an EMPTY-seeded subject on demand. clearCategory and reset remove subjects, and
 * subscribers still holding a removed subject get no further emissions.
 */
package app.filters3

import app.config.Resettable
import app.config.ScheduleProvider
import app.config.StoreConfig
import app.dispatch2.TagGroupService
import discover.FilterSettingsStore
import filters.FavouriteStore
import filters.FilterGroupEntry
import filters.FilterSelection
import filters.TagValue
import filters2.FiltersApi
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class FilterRepository(
    filterState: FilterSettingsStore,
    private val vennConfig: StoreConfig,
    private val tagService: TagGroupService,
    private val endpoint: FiltersApi,
    private val filterMapper: FilterGroupMapper,
    private val store: Consumer,
    private val scheduleProvider: ScheduleProvider
) : FavouriteStore, Resettable {

    internal val cachedFilters = mutableMapOf<String, BehaviorSubject<FilterSelection>>()
    @JvmField
    internal val categoryFilters = mutableMapOf<String, BehaviorSubject<FilterSelection>>()

    init {
        filterState.filterSettings
            .observeOn(scheduleProvider.io())
            .doOnNext { filterSettings ->
                // The existing subject for a category is reused, so current subscribers receive
                // the new selection; a new one is created only on first use.
                val filterSubject = categoryFilters[filterSettings.categoryId]
                    ?: BehaviorSubject.createDefault(FilterSelection.EMPTY)
                filterSubject.onNext(store.toFilterSelection(filterSettings))
                categoryFilters[filterSettings.categoryId] = filterSubject
            }
            .doOnError { Timber.e(it) }
            .subscribe()
    }

    fun getStore(): Consumer = store

    override fun reset() {
        cachedFilters.clear()
        categoryFilters.clear()
    }

    override fun publishFilters(categoryId: String, filterOptions: FilterSelection) {
        // Example: for groups [A with only Custom tags, B with no tags], none is Known, so EMPTY's
        // first group is put in front and B is then dropped.
        val mutableSelection = filterOptions.groups.toMutableList()
        // Without any predefined option, the first group of the empty selection goes in front
        if (mutableSelection.none { it.hasPredefinedOption() }) {
            val empty = FilterSelection.EMPTY.groups.first()
            mutableSelection.add(0, empty)
        }

        // Groups without tags are dropped, including the prepended one if it has none, before
        // ordering the groups with a predefined option first.
        val groups = mutableSelection
            .filter { it.tags.isNotEmpty() }
            .sortedWith(compareByDescending { it.hasPredefinedOption() })

        val filterSelection = FilterSelection(groups)
        // The first publish creates the subject seeded with this selection; later publishes emit
        // into it, so existing observers update.
        if (categoryFilters[categoryId] == null) {
            categoryFilters[categoryId] = BehaviorSubject.createDefault(filterSelection)
        } else {
            categoryFilters[categoryId]?.onNext(filterSelection)
        }
    }

    override fun observeFilters(categoryId: String): Observable<FilterSelection> {
        // Observing before any publish creates an EMPTY-seeded subject that a later publish or
        // settings emission then reuses.
        if (categoryFilters[categoryId] == null) {
            categoryFilters[categoryId] = BehaviorSubject.createDefault(FilterSelection.EMPTY)
        }
        return categoryFilters[categoryId]!!
    }

    override fun clearCategory(categoryId: String) {
        // The next observe, publish or settings emission for this id creates a fresh subject.
        categoryFilters.remove(categoryId)
    }

    /**
     * True when any tag maps to a known sort order, as set by FilterGroupMapper.
     */
    fun FilterGroupEntry.hasPredefinedOption() = this.tags.any { it.value is TagValue.Known }
}
