package app.filters3

import app.config.Resettable
import app.config.ScheduleProvider
import app.config.StoreConfig
import app.dispatch2.DispatchCallback
import app.dispatch2.TagGroupService
import discover.FilterStateStore
import errors.ErrorLogger
import filters.FavouriteStore
import filters.FilterGroupEntry
import filters.FilterSelection
import filters.TagValue
import filters2.FiltersApi
import reactive.Flow
import subjects.Subject

class FilterRepository(
    filterState: FilterStateStore,
    private val vennConfig: StoreConfig,
    private val tagService: TagGroupService,
    private val endpoint: FiltersApi,
    private val filterMapper: FilterGroupMapper,
    private val store: Consumer,
    private val scheduleProvider: ScheduleProvider
) : FavouriteStore, Resettable {

    internal val cachedFilters = mutableMapOf<String, Subject<FilterSelection>>()
    internal val categoryFilters = mutableMapOf<String, Subject<FilterSelection>>()

    init {
        filterState.filterSettings
            .observeOn(scheduleProvider.io())
            .doOnNext(DispatchCallback(this))
            .doOnError(ErrorLogger.DEFAULT)
            .subscribe()
    }

    override fun reset() {
        cachedFilters.clear()
        categoryFilters.clear()
    }

    override fun publishFilters(categoryId: String, filterOptions: FilterSelection) {
        val mutableSelection = filterOptions.groups.toMutableList()
        // Without any predefined option, the first group of the empty selection goes in front
        if (mutableSelection.none { it.hasPredefinedOption() }) {
            val empty = FilterSelection.EMPTY.groups.first()
            mutableSelection.add(0, empty)
        }

        // Groups without tags are dropped, including the prepended one if it has none, before
        // ordering with FilterOrderComparator.
        val groups = mutableSelection
            .filter { it.tags.isNotEmpty() }
            .sortedWith(FilterOrderComparator(this))

        val filterSelection = FilterSelection(groups)
        // The first publish for a category creates its subject seeded with the selection; later
        // publishes emit into the same subject, so existing observers keep receiving updates.
        if (categoryFilters[categoryId] == null) {
            categoryFilters[categoryId] = Subject.createDefault(filterSelection)
        } else {
            categoryFilters[categoryId]?.onNext(filterSelection)
        }
    }

    override fun observeFilters(categoryId: String): Flow<FilterSelection> {
        // Observing before any publish creates the subject with EMPTY, and a later publish then
        // emits into that same subject.
        if (categoryFilters[categoryId] == null) {
            categoryFilters[categoryId] = Subject.createDefault(FilterSelection.EMPTY)
        }
        // Non-null here, because the entry is created just above when it is missing.
        return categoryFilters[categoryId]!!
    }

    /**
     * Removes the subject; later observers get a new one, while earlier subscribers stop getting
     * updates.
     */
    override fun clearCategory(categoryId: String) {
        categoryFilters.remove(categoryId)
    }

    fun FilterGroupEntry.hasPredefinedOption() = this.tags.any { it.value is TagValue.Known }
}
