/*
 * Screen that lets the user pick a product sort order and filter tags for one category, given by
 * CATEGORY_ID_EXTRA. onCreate copies the current FilterSettings from the shared store, defaulting
 * the sort to Recommended and setting the category id. It then wires apply, clear and back to
 * FilterClickListener with 0, 1 and 2. loadSortOptions rebuilds the five sort buttons, tracked in
 * tagOptions, and fetches the category's tag groups for DispatchCallback. That subscription is
 * added to createDestroyDisposables.
 */
package com.dorravex.android.ui.discover

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.appbar.AppBarElevationBinder
import app.callbacks2.MultiCallback
import app.checkout.ViewClickHandler
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton
import app.config.StoreConfig
import discover.SortOrder as ExpandableBodyView
import discover.FilterClickListener
import discover.FilterSettings
import discover.FilterSettingsStore
import discover.HiltActivityBase
import app.dispatch2.DispatchCallback
import app.dispatch2.TagGroupService
import app.imagemodule.TagButtonView
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import app.startscreen.DensityUtils

class FilterActivity : HiltActivityBase() {

    private val tagOptions = mutableListOf<TagButtonView>()

    // The sort buttons, read by the sort click handler to deselect the others.
    @JvmField val tagButtons: MutableList<TagButtonView> = tagOptions

    lateinit var vennConfig: StoreConfig

    lateinit var filterState: FilterSettingsStore

    lateinit var tagService: TagGroupService

    /**
     * The id is read on first use, which is the log line in onCreate; a missing or non-String
     * extra throws IllegalArgumentException with the key name as its message.
     */
    private val categoryIdLazy = lazy {
        intent?.extras?.get("CATEGORY_ID_EXTRA") as? String
            ?: throw IllegalArgumentException("CATEGORY_ID_EXTRA".toString())
    }

    val categoryId: String by categoryIdLazy

    lateinit var filterSettings: FilterSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName(getString(R.string.filter_screen_name))

        Timber.d("Showing tags for $categoryId")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_filter)

        // The store's subject must already hold settings when this screen opens, or this throws.
        filterSettings =
            filterState.filterSettingsSubject.value!!
        // Example: a stored sort of null becomes Recommended, and a stored PriceLowHigh is kept.
        // The result is held by this activity, and the store is not written here.
        filterSettings = filterSettings.copy(
            productSort = filterSettings.productSort ?: ExpandableBodyView.Recommended,
            categoryId = categoryId
        )

        findViewById<TextView>(R.id.titleTextView).setText(R.string.filters)

        vennConfig.theme.filterButtonColor?.let {
            findViewById<VennButton>(R.id.clearFiltersButton).setButtonBackgroundColor(it)
            findViewById<VennButton>(R.id.applyFiltersButton).setButtonBackgroundColor(it)
        }

        findViewById<VennButton>(R.id.applyFiltersButton).setOnClickListener(FilterClickListener(this, 0))

        findViewById<VennButton>(R.id.clearFiltersButton).setOnClickListener(FilterClickListener(this, 1))

        AppBarElevationBinder.bindElevationToScrollView(
            findViewById<AppBarLayout>(R.id.appBarLayout),
            findViewById<ScrollView>(R.id.scrollLayout)
        )

        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(FilterClickListener(this, 2))

        loadSortOptions()
    }

    private fun addTagOption(text: String, optionValue: ExpandableBodyView): TagButtonView {
        val button = TagButtonView(this)
        // productSort is non-null after onCreate, so exactly one of the five options starts with
        // the primary theme when the sort matches one of them.
        if (filterSettings.productSort == optionValue) {
            button.applyPrimaryTheme()
        } else {
            button.applySecondaryTheme()
        }
        button.text = text
        // The handler gets both the button and its sort value, so a tap can re-theme it and record
        // that sort.
        button.setOnClickListener(ViewClickHandler(this, button, optionValue))
        tagOptions.add(button)
        findViewById<FilterTagGroupView>(R.id.sortByTagGroupView)
            .findViewById<FlexboxLayout>(R.id.tagLayout)
            .addView(button)

        return button
    }

    fun loadSortOptions() {
        // setTitle below also removes every view from tagLayout, so calling this again replaces
        // the buttons instead of adding a second set.
        tagOptions.clear()

        findViewById<FilterTagGroupView>(R.id.sortByTagGroupView).setTitle(getString(R.string.sort_by))

        addTagOption(getString(R.string.recommended), ExpandableBodyView.Recommended)
        addTagOption(getString(R.string.sort_by_new), ExpandableBodyView.New)
        addTagOption(getString(R.string.most_popular), ExpandableBodyView.MostPopular)
        addTagOption(getString(R.string.price_low_high), ExpandableBodyView.PriceLowHigh)
        addTagOption(getString(R.string.price_high_low), ExpandableBodyView.PriceHighLow)

        // Tag groups are fetched only after the sort buttons exist, and errors go to the filter
        // activity logger.
        DensityUtils.applyDefaultSchedulers(tagService.fetchTagGroups(categoryId))
            .subscribe(
                DispatchCallback(this),
                MultiCallback.filterActivityLogger,
            ).addTo(createDestroyDisposables)
    }

    companion object
}
