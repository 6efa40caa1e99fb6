/*
 * Packs two unrelated RxJava BiFunction jobs into one class, chosen by the public constructor
 * used. apply casts the owner and both inputs to the types its kind expects, so a mismatch throws
 * ClassCastException. The store-switch job returns a Boolean for whether it switched the store or
 * picked a currency. The filter job returns a FiltersScreenState.Ready that merges the API's
 * filter groups with a cached selection.
 */
package app.core

import io.reactivex.functions.BiFunction
import com.dorravex.android.ui.filtersV2.presentation.FiltersScreenViewModel
import com.dorravex.model.config.InfoConfig
import filters.FilterGroupEntry
import filters.FilterSelection
import filters.TagValue
import filters.FilterGroupState
import filters.FilterGroupValueState
import filters.FiltersScreenReadyState
import filters.FiltersScreenState
import timber.log.Timber
import prefs.putString
import app.storage.SharedPreferencesAppDataStore
import java.util.Currency
import java.util.Locale

// Kind 0 switches the store for a country code, any other kind builds the filters screen state.
class StoreSwitchOrFilterFunction private constructor(val kind: Int, val owner: Any) :
    BiFunction<Any, Any, Any> {

    constructor(viewModel: FiltersScreenViewModel) : this(1, viewModel)

    constructor(storeSwitch: StoreSwitchContext) : this(0, storeSwitch)

    override fun apply(first: Any, second: Any): Any {
        when (kind) {
            0 -> {
                val storeSwitch = owner as StoreSwitchContext
                val isoCountryCode = first as String
                val infoConfig = second as InfoConfig
                // Example with cloneStores {"fr" to "storeFr", "default" to "storeMain"} while on
                // "storeMain": code "fr" switches and gives true, and code "de" finds the default
                // already active and gives false. An empty code takes the default branch.
                val countrySwitchSuccessful: Boolean =
                    if (isoCountryCode.isNotEmpty() && infoConfig.cloneStores.containsKey(isoCountryCode)) {
                        Timber.d("Country code available as clone store")
                        // Already being in the clone store counts as no switch, so the currency
                        // step below still runs.
                        if (storeSwitch.storeKeyProvider.getStoreKey() == infoConfig.cloneStores[isoCountryCode]) {
                            Timber.d("Already in correct store")
                            false
                        } else {
                            Timber.d("Switching to store $isoCountryCode")
                            storeSwitch.localeUtil.switchCountry(infoConfig, isoCountryCode)
                            true
                        }
                    } else {
                        Timber.d("Country code not available as clone store, attempting to switch to default")
                        val storeKey = storeSwitch.storeKeyProvider.getStoreKey()
                        // The default store's key is only compared; on a mismatch, switchCountry
                        // still gets the original country code, not "default".
                        infoConfig.cloneStores["default"]
                            ?.run {
                                if (storeKey == this) {
                                    Timber.d("Already in correct store")
                                    false
                                } else {
                                    Timber.d("Switching to store $isoCountryCode")
                                    storeSwitch.localeUtil.switchCountry(infoConfig, isoCountryCode)
                                    true
                                }
                            } ?: run  {
                            Timber.d("Could not find default store")
                            false
                        }
                    }
                if (countrySwitchSuccessful) return true
                // Without a store switch, select the country's currency if the config offers it
                val isoCountryCodeUppercase = isoCountryCode.uppercase(Locale.UK)
                // Uppercasing matches Locale.country, so "gb" becomes "GB"; a fixed locale keeps
                // the casing independent of the device language, and a country with no available
                // locale returns false.
                val localeForPhoneNumbers: Locale = Locale.getAvailableLocales().firstOrNull { it.country == isoCountryCodeUppercase } ?: return false
                val newCurrencyCode = Currency.getInstance(localeForPhoneNumbers).currencyCode
                // For "GB" the locale currency is "GBP", so a config list ["gbp"] matches
                // case-insensitively and "gbp", the config's own spelling, is stored under
                // currencyCodeSelected; the cast requires vennSharedPreferences to be a
                // SharedPreferencesAppDataStore.
                return infoConfig.currencyCodes?.firstOrNull {
                    it.lowercase(Locale.UK) == newCurrencyCode.lowercase(Locale.UK)
                }?.let {
                    (storeSwitch.vennSharedPreferences as SharedPreferencesAppDataStore).preferences.putString(
                        "currencyCodeSelected",
                        it
                    )
                    true
                } ?: false
            }
            else -> {
                // The API selection decides which groups and values exist; the cached selection
                // only decides which values start selected.
                val advancedFilterPresenter = owner as FiltersScreenViewModel
                val filterSelectionFromApi = first as FilterSelection
                val filterSelectionCached = second as FilterSelection
                return with(advancedFilterPresenter.optionMapper) {
                    // Group 0 is marked selected and its values cannot be removed, while later
                    // groups' values can. Known tag values are labelled by id as a sort order, and
                    // custom ones by their tag text.
                    FiltersScreenState.Ready(
                        FiltersScreenReadyState(
                            filterGroupState = filterSelectionFromApi.groups.mapIndexed { index, group ->
                                FilterGroupState(
                                    id = group.id,
                                    label = group.title,
                                    valueStates = group.tags.map { value ->
                                        FilterGroupValueState(
                                            label = when (val valueKind = value.value) {
                                                is TagValue.Known -> FilterGroupValueState.Kind.SortOrder(
                                                    valueKind.id
                                                )
                                                is TagValue.Custom -> FilterGroupValueState.Kind.Other(
                                                    value.tag
                                                )
                                            },
                                            key = value.value.key(),
                                            isSelected = filterSelectionCached.groups.firstOrNull { it.id == group.id }
                                                ?.run {
                                                    // A value is selected when the cached group with
                                                    // this id holds a tag with the same key.
                                                    // startsSelected applies only when no cached group
                                                    // has this id, so a cached group that lacks the
                                                    // value leaves it unselected.
                                                    tags.any { it.value.key() == value.value.key() }
                                                } ?: value.startsSelected,
                                            canBeRemoved = index != 0
                                        )
                                    },
                                    supportsMultiSelection = group.type == FilterGroupEntry.Type.MULTI,
                                    isSelected = index == 0
                                )
                            }
                        )
                    )
                }
            }
        }
    }
}
