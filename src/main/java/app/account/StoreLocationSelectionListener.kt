/*
 * Turns a spinner pick into a confirmation dialog. countryCodes and countryNames are both read at
 * the spinner position, so both lists must hold the countries in the spinner's order.
 */
package app.account

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.lazyoaf.android.R

/**
 * Store location spinner listener: choosing another country asks first, as the language and
 * currency spinners do; confirming switches the store (DialogSelectionClickListener kind 2) and
 * cancelling puts the spinner back (ConfirmDialogClickListener kind 2).
 */
class StoreLocationSelectionListener(
    private val countryCodes: List<String>,
    private val settingsFragment: SettingsFragment,
    private val countryNames: List<String>
) : AdapterView.OnItemSelectedListener {

    /**
     * Clearing the selection needs no action.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position past the end of countryCodes returns without asking anything.
        val countryCode = countryCodes.getOrNull(position) ?: return
        // Reselecting the current country asks nothing.
        if (!settingsFragment.localeUtil.isCountrySwitchable(countryCode)) return
        // The dialog is built on the fragment's context, so the fragment must be attached when the
        // spinner fires.
        AlertDialog.Builder(settingsFragment.requireContext())
            .setTitle(R.string.title_are_you_sure)
            .setMessage(settingsFragment.getString(R.string.confirm_store_location_change, countryNames[position]))
            .setPositiveButton(android.R.string.ok, DialogSelectionClickListener(settingsFragment, countryCode, 2))
            .setNegativeButton(android.R.string.cancel, ConfirmDialogClickListener(settingsFragment, 2))
            .show()
    }
}
