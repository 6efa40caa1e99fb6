package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.appbar.bindElevationToScrollView
import app.checkout.setVisibleOrGone
import app.config.StoreConfig
import app.config.StoreCurrencyProvider
import app.config.StoreLinkGateway
import app.config.VennSharedPreferences
import app.core.LocaleSelector
import app.core.UserDataReset
import app.storage.LocalePreferences
import app.homepage.ClickHandler
import app.homepage.ClickHandler2
import com.neovisionaries.i18n.CountryCode
import com.neovisionaries.i18n.CurrencyCode
import com.neovisionaries.i18n.LanguageCode
import app.ui.util.BasketDialogListener
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import javax.inject.Inject

/**
 * Settings screen with three spinners (store location, language, currency) plus optional about
 * links. Each spinner's adapter list is parallel to its code list, so a spinner position indexes
 * both.
 */
class SettingsFragment : InjectableFragmentBase() {
	@Inject lateinit var vennConfig: StoreConfig
	@Inject lateinit var localeUtil: LocaleSelector
	@Inject lateinit var vennSharedPreferences: VennSharedPreferences
	@Inject lateinit var router: BasketDialogListener
	@Inject lateinit var accountService: StoreLinkGateway
	@Inject lateinit var currencySelectedService: StoreCurrencyProvider
	@Inject lateinit var localePreferences: LocalePreferences
	@Inject lateinit var userDataReset: UserDataReset
	lateinit var countryCodes: List<String>
	lateinit var languageCodes: List<String>
	lateinit var currencyCodes: List<String>

	/**
	 * Selects the spinner row matching the current currency. If the code is not in the list, the
	 * spinner keeps its current position.
	 */
	fun updateCurrencySelection() {
		val currencyIndex = currencyCodes.indexOfFirst { it == currencySelectedService.currencyCode }

		if (currencyIndex >= 0) {
			requireView().findViewById<Spinner>(R.id.currencySpinner).setSelection(currencyIndex)
		}
	}

	/**
	 * Selects the row for the selected language. If there is no match, the selection is left
	 * unchanged.
	 */
	fun updateLanguageSelection() {
		val languageIndex = languageCodes.indexOfFirst { it == localeUtil.getSelectedLanguage() }

		if (languageIndex >= 0) {
			requireView().findViewById<Spinner>(R.id.languagesSpinner).setSelection(languageIndex)
		}
	}

	/**
	 * Selects the row for the current country. If there is no match, the selection is left
	 * unchanged.
	 */
	fun updateCountrySelection() {
		val index = countryCodes.indexOfFirst { it == localeUtil.getCountryCode() }

		if (index >= 0) {
			requireView().findViewById<Spinner>(R.id.storeLocationSpinner).setSelection(index)
		}
	}

	/**
	 * The screen name is set before super.onCreate runs.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		setScreenName("settings")
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
					inflater: LayoutInflater, container: ViewGroup?,
					savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_settings, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		bindElevationToScrollView(requireView().findViewById<AppBarLayout>(R.id.appBarLayout), requireView().findViewById<ScrollView>(R.id.scrollView))

		requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back)
		requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ClickHandler(this))

		// Configure Store Location spinner
		countryCodes = vennConfig.infoConfig.storeLocations.keys.toList().filter { it != "default" }
		languageCodes = vennConfig.infoConfig.languages
		// English is always offered. If it is missing from the config it is appended last, so it
		// takes the final spinner position.
		if (!vennConfig.infoConfig.languages.contains("en")) {
			languageCodes = languageCodes + "en"
		}
		// A null currency list becomes empty, which hides the currency section further down.
		currencyCodes = vennConfig.infoConfig.currencies ?: emptyList()

		val locationsForDisplay = countryCodes.map {
			// Country names are looked up by upper-cased code. "global" has no country entry and
			// uses a string resource instead.
			if (it == "global") getString(R.string.global) else CountryCode.getByCode(it.uppercase()).getName()
		}.toMutableList()
		val storeLocationAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, locationsForDisplay)
		requireView().findViewById<Spinner>(R.id.storeLocationSpinner).adapter = storeLocationAdapter

		// The selection is applied before the listener is attached.
		updateCountrySelection()

		// The listener gets the same code list and display list as the adapter, so a selected
		// position maps back to a code.
		requireView().findViewById<Spinner>(R.id.storeLocationSpinner).onItemSelectedListener =
						StoreLocationSelectionListener(countryCodes, this, locationsForDisplay)

		// Configure Languages Spinner

		val languagesForDisplay = languageCodes.map { LanguageCode.getByCode(it).getName() }
		val languagesAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, languagesForDisplay)
		requireView().findViewById<Spinner>(R.id.languagesSpinner).adapter = languagesAdapter

		updateLanguageSelection()

		requireView().findViewById<Spinner>(R.id.languagesSpinner).onItemSelectedListener =
						LanguageSelectionListener(languageCodes, this, languagesForDisplay)

		// Configure currency spinner

		val currenciesForDisplay = currencyCodes.map { CurrencyCode.getByCode(it).getName() }
		val currenciesAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, currenciesForDisplay)
		requireView().findViewById<Spinner>(R.id.currencySpinner).adapter = currenciesAdapter

		updateCurrencySelection()

		requireView().findViewById<Spinner>(R.id.currencySpinner).onItemSelectedListener =
						CurrencySelectionListener(currencyCodes, this, currenciesForDisplay)

		// About links
		setVisibleOrGone(requireView().findViewById<View>(R.id.aboutTitleTextView), vennConfig.infoConfig.aboutLinks.isNotEmpty())
		// The about title and its container share one condition, so both show or both are hidden
		// together.
		setVisibleOrGone(requireView().findViewById<View>(R.id.aboutLayout), vennConfig.infoConfig.aboutLinks.isNotEmpty())

		// One row is added per about link, in config order. A missing title shows as blank text.
		for (linkConfig in vennConfig.infoConfig.aboutLinks) {
			val row = SettingRowView(requireContext())
			row.setText(linkConfig.title.orEmpty())
			row.setOnClickListener(ClickHandler2(this, linkConfig))
			requireView().findViewById<LinearLayout>(R.id.aboutLayout).addView(row)
		}

		// Hide Currency if needed
		val shouldShowCurrency = currencyCodes.isNotEmpty()
		requireView().findViewById<View>(R.id.currencyTitleTextView).isGone = !shouldShowCurrency
		requireView().findViewById<View>(R.id.currencySpinner).isGone = !shouldShowCurrency

		// Hide Language if needed
		val shouldShowLanguages = vennConfig.infoConfig.languages.isNotEmpty()
		requireView().findViewById<View>(R.id.languagesTitleTextView).isGone = !shouldShowLanguages
		requireView().findViewById<View>(R.id.languagesSpinner).isGone = !shouldShowLanguages

		// Hide store location if needed
		val shouldShowStoreLocations = vennConfig.infoConfig.storeLocations.isNotEmpty()
		requireView().findViewById<View>(R.id.storeLocationTitleTextView).isGone = !shouldShowStoreLocations
		// isVisible = false also means GONE, so this matches the title line above it.
		requireView().findViewById<View>(R.id.storeLocationSpinner).isVisible = shouldShowStoreLocations
	}
}
