/*
 * Keeps a reference to the dialog shown over an activity so it can be closed later.
 * showAddedToBasket closes any earlier dialog, then shows an alert with the added-to-basket
 * message and an OK button.
 */
package app.ui.util

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.lazyoaf.android.R

/**
 * The dialogs the link handler shows over an activity, at most one at a time: showing a new one
 * dismisses the one before.
 */
class CommonDialogs(private val activity: FragmentActivity) {

    private var dialog: Dialog? = null

    fun showAddedToBasket() {
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.added_to_basket)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
