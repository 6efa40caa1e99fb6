/*
 * Extension helpers that show an alert dialog with a string-resource title, a message and a single
 * OK button. The Fragment version forwards to its host Activity.
 */
@file:JvmName("DialogsKt")

package app.ui.util

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.checkout.DialogDismissListener

/**
 * action goes to DialogDismissListener for the OK button, and EmptyLambda is the no-op default.
 */
fun Activity.showMessageDialog(@StringRes title: Int, @StringRes message: Int, action: () -> Unit = EmptyLambda) {
    AlertDialog
        .Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, DialogDismissListener(action))
        .show()
}

fun Fragment.showMessageDialog(@StringRes title: Int, @StringRes message: Int) {
    // activity is null when the fragment is detached, so no dialog appears, and this overload
    // cannot pass an action.
    activity?.showMessageDialog(title, message)
}
