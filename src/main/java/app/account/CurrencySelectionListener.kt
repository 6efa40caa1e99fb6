/*
 * Handles a pick in the currency list by asking for confirmation only when the picked code differs
 * from the stored selection. The dialog names the currency, sends OK to
 * DialogSelectionClickListener with the code, and sends Cancel to ConfirmDialogClickListener.
 * currencyCodes and currencyNames are parallel lists indexed by the same position.
 */
package app.account

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.lazyoaf.android.R

internal class CurrencySelectionListener(
    private val currencyCodes: List<String?>,
    private val fragment: SettingsFragment,
    private val currencyNames: List<String?>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position past the end or a null entry gives null, and then no dialog is shown.
        val currencyCode = currencyCodes.getOrNull(position)
        // Picking the currency that is already stored does nothing, so a selection that matches
        // the current value shows no dialog.
        val stringIndexedValue = currencyCode != null && currencyCode != fragment.vennSharedPreferences.currencyCodeSelected
        if (stringIndexedValue) {
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.title_are_you_sure)
                .setMessage(
                    fragment.getString(
                        R.string.confirm_currency_change,
                        currencyNames[position]
                    )
                )
                .setPositiveButton(
                    android.R.string.ok,
                    DialogSelectionClickListener(fragment, currencyCode, 0)
                )
                .setNegativeButton(android.R.string.cancel, ConfirmDialogClickListener(fragment, 0))
                .show()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
