/*
 * Asks for confirmation before switching the app language when a spinner item is picked. The
 * position indexes languageOptions for the code and languageOptionsTitles for the name shown in
 * the message, so the two lists must line up. OK hands the code to DialogSelectionClickListener,
 * and Cancel goes to ConfirmDialogClickListener; both get type 1.
 */
package app.account

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.lazyoaf.android.R

class LanguageSelectionListener(
    val languageOptions: List<String>,
    val settingsFragment: SettingsFragment,
    val languageOptionsTitles: List<String>
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // getOrNull turns an out-of-range position into a no-op, but
        // languageOptionsTitles[position] is indexed directly.
        val languageCode = languageOptions.getOrNull(position)
        languageCode?.let {
            // When localeUtil reports that the language is not switchable, the method returns
            // without showing a dialog.
            if (!settingsFragment.localeUtil.isLanguageSwitchable(languageCode)) return
            AlertDialog.Builder(settingsFragment.requireContext())
                .setTitle(R.string.title_are_you_sure)
                .setMessage(
                    settingsFragment.getString(
                        R.string.confirm_language_change,
                        languageOptionsTitles[position]
                    )
                )
                .setPositiveButton(
                    android.R.string.ok,
                    DialogSelectionClickListener(
                        settingsFragment,
                        languageCode,
                        1
                    )
                )
                .setNegativeButton(
                    android.R.string.cancel,
                    ConfirmDialogClickListener(
                        settingsFragment,
                        1
                    )
                )
                .show()
        }
    }
}
