/*
 * Handles clicks on the business registration screen, with one listener per button and the fixed
 * clickType choosing the action. Type 0 goes back, 1 starts LocationPickerActivity, 2 opens a
 * dialog of the configured business type names, and every other value validates the form and
 * submits it. Submission reads every field straight from the fragment's view, so that view must
 * exist when the click arrives. The request is tracked in the fragment's createDestroyDisposables,
 * with CaptureCallback handling success and ResultCallback handling errors.
 */
package app.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lazyoaf.android.R
import com.dorravex.android.network.BusinessRegistrationRequest
import com.dorravex.android.ui.account.PhoneNumberView
import com.dorravex.android.ui.login.LocationPickerActivity
import com.dorravex.model.BusinessRegistration
import com.dorravex.ui.views.VennButton
import app.callback.CaptureCallback
import app.checkout.trimmedText
import timber.log.Timber
import app.startscreen.DensityUtils

/**
 * Every branch works through the fragment's view, config, router, endpoint and disposables;
 * clickType is fixed at construction.
 */
class BusinessRegistrationClickListener(
    val businessRegistrationFragment: BusinessRegistrationFragment,
    val clickType: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // When the fragment is not attached, fragmentManager is null and the ?. call turns
                // the click into a no-op.
                businessRegistrationFragment.fragmentManager?.popBackStack()
            }

            1 -> {
                val locationPickerActivityIntent = Intent(
                    businessRegistrationFragment.router.activity,
                    LocationPickerActivity::class.java
                )
                // The intent carries no extras and is started without asking for a result.
                businessRegistrationFragment.router.activity.startActivity(
                    locationPickerActivityIntent
                )
            }

            2 -> {
                Timber.d("Showing business type picker")
                val alert = AlertDialog.Builder(businessRegistrationFragment.requireContext())
                alert.setTitle(R.string.business_type)
                // Items are the display names of the configured business types; with no types
                // configured the array is empty and the dialog shows only its title.
                // PickerClickListener gets the same array so a tapped index maps back to the same
                // name.
                val items = businessRegistrationFragment.vennConfig.infoConfig.businessTypes?.map { it.businessType }?.toTypedArray() ?: arrayOf()
                alert.setItems(items, PickerClickListener(items, businessRegistrationFragment))
                val dialog = alert.create()
                dialog.show()
            }

            else -> {

                // CLICKED REGISTER

                // reset the error icons
                businessRegistrationFragment.view?.findViewById<TextInputLayout>(R.id.businessTypeInputLayout)!!
                    .error = null
                businessRegistrationFragment.view?.findViewById<TextInputLayout>(R.id.businessNameInputLayout)!!
                    .error = null
                businessRegistrationFragment.view?.findViewById<TextInputLayout>(R.id.tradeLicenseInputLayout)!!
                    .error = null
                businessRegistrationFragment.view?.findViewById<TextInputLayout>(R.id.vatNumberInputLayout)!!
                    .error = null
                // Errors are cleared first so that, after this click, only fields that are still
                // empty show a message.
                businessRegistrationFragment.view?.findViewById<TextInputLayout>(R.id.branchLocationInputLayout)!!
                    .error = null

                // get text values
                val businessName =
                    businessRegistrationFragment.view?.findViewById<EditText>(R.id.businessNameEditText)!!
                        .trimmedText

                val tradeLicense =
                    businessRegistrationFragment.view?.findViewById<EditText>(R.id.tradeLicenseEditText)!!
                        .trimmedText

                val vatNumber =
                    businessRegistrationFragment.view?.findViewById<EditText>(R.id.vatNumberEditText)!!
                        .trimmedText

                // The number is read whether or not it is valid; validity is checked separately
                // below before anything is sent.
                val number =
                    businessRegistrationFragment.view?.findViewById<PhoneNumberView>(R.id.phoneNumberView)!!.getPhoneNumber()

                // This is the display name shown in the field, not the key; it is mapped to a key
                // only when the request is built.
                val businessType =
                    businessRegistrationFragment.view?.findViewById<TextInputEditText>(R.id.businessTypeEditText)!!.text
                .toString()

                // flag every empty required field

                val errorIcons = listOf(
                    businessRegistrationFragment.view?.findViewById<TextInputLayout>(
                        R.id.businessTypeInputLayout
                    ),
                    businessRegistrationFragment.view?.findViewById<TextInputLayout>(
                        R.id.businessNameInputLayout
                    ),
                    businessRegistrationFragment.view?.findViewById<TextInputLayout>(
                        R.id.tradeLicenseInputLayout
                    ),
                    businessRegistrationFragment.view?.findViewById<TextInputLayout>(
                        R.id.vatNumberInputLayout
                    ),
                    businessRegistrationFragment.view?.findViewById<TextInputLayout>(
                        R.id.branchLocationInputLayout
                    )
                )

                // The loop marks every empty field instead of stopping at the first one, so all of
                // them show errors at once. A value counts as empty when trimmedText gives an
                // empty string, or when the layout has no EditText.
                var isFilledOut = true
                for (i in errorIcons) {
                    // The !! throws if any of the five layout ids is missing from the view.
                    val text = i!!.editText?.trimmedText
                    if (text == null || text.isEmpty()) {
                        i.error =
                            businessRegistrationFragment.getString(R.string.required_field)
                        isFilledOut = false
                    }
                }

                // The form is submitted only when the fields are filled and the phone number is
                // valid.
                val isPhoneNumberValid =
                    businessRegistrationFragment.view?.findViewById<PhoneNumberView>(R.id.phoneNumberView)!!
                        .isPhoneNumberValid()

                // If fields have been filled out make a network call to sign up
                if (isFilledOut && isPhoneNumberValid) {
                    // This listener never clears the loading state itself.
                    businessRegistrationFragment.view?.findViewById<VennButton>(R.id.saveButton)!!
                        .setIsLoadingSafely(true)

                    // Latitude and longitude are whatever the fragment holds at click time. The
                    // type key comes from an exact name match: if the field holds "Retail" and a
                    // configured entry has businessType "Retail" with key "r1", the key is "r1".
                    // With no match, or no configured types, the key is "".
                    val businessRegistration = BusinessRegistration(
                        businessName,
                        number,
                        businessRegistrationFragment.latitude,
                        businessRegistrationFragment.longitude,
                        businessRegistrationFragment.vennConfig.infoConfig.businessTypes?.find { it.businessType == businessType }?.key ?: "",
                        tradeLicense,
                        vatNumber
                    )

                    // The second subscribe argument is the error handler. Keeping the Disposable
                    // in createDestroyDisposables ties the request to the fragment's disposable
                    // container.
                    businessRegistrationFragment.createDestroyDisposables.add(
                        DensityUtils.applyDefaultSchedulers(
                            businessRegistrationFragment.vennEndpoint.service.saveBusinessRegistration(
                                BusinessRegistrationRequest(businessRegistration)
                            )
                        ).subscribe(
                            CaptureCallback(businessRegistrationFragment, businessRegistration), ResultCallback(businessRegistrationFragment, 1)
                        )
                    )
                }
            }
        }
    }
}
