/*
 * Writes the tapped entry of an emirate choice dialog into the address form, then closes the
 * dialog.
 */
package app.account

import android.content.DialogInterface
import com.dorravex.android.ui.account.AddressView
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R

/**
 * The emirate picker's choice: the chosen emirate's name goes into the address form's emirate
 * field.
 */
class EmirateSelectionListener(
    private val emirates: Array<String>,
    private val addressView: AddressView
) : DialogInterface.OnClickListener {

    /**
     * which is the tapped row's index into emirates, so the dialog's items must be in the same
     * order as this array.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        addressView.findViewById<TextInputEditText>(R.id.emirateEditText).setText(emirates[which])
        dialog.dismiss()
    }
}
