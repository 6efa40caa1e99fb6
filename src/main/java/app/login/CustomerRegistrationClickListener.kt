/*
 * Handles clicks on the business step of customer sign-up, with the fixed clickType choosing the
 * action for each button. Type 0 goes back, 2 starts LocationPickerActivity, 1 validates the form
 * and registers, and any other value opens the business type picker. This numbering differs from
 * the account screen's listener. A valid form is first copied into the registration held by
 * customerRegistrationService. Only then is registerAccount() subscribed, with
 * BranchFragmentConsumer type 1 for success and type 2 for errors.
 */
package app.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lazyoaf.android.R
import com.dorravex.android.ui.account.PhoneNumberView
import com.dorravex.android.ui.login.LocationPickerActivity
import com.dorravex.model.BusinessRegistration
import com.dorravex.ui.views.VennButton
import app.checkout.trimmedText
import timber.log.Timber
import app.startscreen.DensityUtils
import app.account.PickerClickListener

/**
 * The fragment supplies the view, config, loginRouter, registration service and disposables used
 * by every branch.
 */
class CustomerRegistrationClickListener(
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

            2 -> {
                val locationPickerActivityIntent = Intent(
                    businessRegistrationFragment.loginRouter.activity,
                    LocationPickerActivity::class.java
                )
                // The activity comes from loginRouter. The intent has no extras and asks for no
                // result.
                businessRegistrationFragment.loginRouter.activity.startActivity(
                    locationPickerActivityIntent
                )
            }

            // Every findViewById below is followed by !!, so this branch throws if the fragment
            // has no view or a layout id is missing.
            1 -> {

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

                val number =
                    businessRegistrationFragment.view?.findViewById<PhoneNumberView>(R.id.phoneNumberView)!!.getPhoneNumber()

                // This is the display name in the field; businessTypeId below maps it to the
                // configured key.
                val businessType =
                    businessRegistrationFragment.view?.findViewById<TextInputEditText>(R.id.businessTypeEditText)!!.text.toString()

                // id of the business type whose name was picked, or empty when none matches
                val businessTypeId =
                    businessRegistrationFragment.vennConfig.infoConfig.businessTypes?.find { it.businessType == businessType }?.key ?: ""

                // These are the same five layouts whose errors were cleared above; each is checked
                // in this order.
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

                // Every empty field is marked, not just the first. For example, a business name of
                // spaces only gives an empty trimmedText and gets the required-field error.
                var isFilledOut = true
                for (i in errorIcons) {
                    // A layout without an EditText gives a null text and counts as empty.
                    val editText = i!!.editText
                    val text = editText?.trimmedText
                    if (text == null || text.isEmpty()) {
                        i.error =
                            businessRegistrationFragment.getString(R.string.required_field)
                        isFilledOut = false
                    }
                }

                // Registration goes ahead only when the fields are filled and the phone number is
                // valid.
                val isPhoneNumberValid =
                    businessRegistrationFragment.view?.findViewById<PhoneNumberView>(R.id.phoneNumberView)!!
                        .isPhoneNumberValid()

                // If fields have been filled out make a network call to sign up
                if (isFilledOut && isPhoneNumberValid) {
                    // The form is written into the service's state here; registerAccount() below
                    // takes no arguments.
                    val customerRegistrationService =
                        businessRegistrationFragment.customerRegistrationService

                    // When no business registration is stored yet, a default
                    // BusinessRegistration() is the base. Otherwise, any fields not set here keep
                    // their stored values through the copy.
                    val currentBusinessRegistration =
                        customerRegistrationService.customerRegistration.businessRegistration
                            ?: BusinessRegistration()

                    // The whole customer registration is replaced with a copy whose business part
                    // has the five form values. Latitude and longitude are not touched here.
                    customerRegistrationService.setCustomerRegistration(
                        customerRegistrationService.customerRegistration.let {
                            it.copy(
                                businessRegistration = currentBusinessRegistration.copy(
                                    businessName = businessName,
                                    businessPhoneNumber = number,
                                    businessType = businessTypeId,
                                    tradeLicense = tradeLicense,
                                    vatNumber = vatNumber
                                )
                            )
                        })

                    // The loading state goes on before the request and is not cleared anywhere in
                    // this listener.
                    businessRegistrationFragment.view?.findViewById<VennButton>(R.id.continueButton)!!
                        .setIsLoadingSafely(true)

                    // The second consumer is the error handler, so BranchFragmentConsumer sees 1
                    // on success and 2 on failure. The Disposable is kept in
                    // createDestroyDisposables.
                    businessRegistrationFragment.createDestroyDisposables.add(
                        DensityUtils.applyDefaultSchedulers(
                            businessRegistrationFragment.customerRegistrationService.registerAccount()
                        ).subscribe(
                            BranchFragmentConsumer(businessRegistrationFragment, 1), BranchFragmentConsumer(businessRegistrationFragment, 2)
                        )
                    )
                }
            }

            else -> {
                Timber.d("Showing business type picker")
                val alert = AlertDialog.Builder(businessRegistrationFragment.requireContext())
                alert.setTitle(R.string.business_type)
                // Without configured business types the list is empty and the dialog shows only
                // its title. PickerClickListener gets the same array so a tapped index maps back
                // to its name.
                val items: Array<String> = businessRegistrationFragment.vennConfig.infoConfig.businessTypes?.map { it.businessType }?.toTypedArray() ?: arrayOf()
                alert.setItems(items, PickerClickListener(items, businessRegistrationFragment))
                val dialog = alert.create()
                dialog.show()
            }
        }
    }
}
