/*
 * Formats phone numbers to E.164 with the locale selector's country code, and returns unchanged
 * any number Android cannot format.
 */
package rx.operators

import android.telephony.PhoneNumberUtils
import app.core.LocaleSelector

class PhoneNumberFormatter(private val localeUtil: LocaleSelector) {
    fun formatPhoneNumber(phoneNumber: String): String {
        var formattedPhoneNumber: String = phoneNumber
        // A number counts as valid when the same E.164 call returns non-null, which is why the !!
        // follows that check.
        if (isValidPhoneNumber(formattedPhoneNumber)) {
            formattedPhoneNumber = PhoneNumberUtils.formatNumberToE164(formattedPhoneNumber, localeUtil.getCountryCode())!!
        }
        return formattedPhoneNumber
    }

    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        return null != PhoneNumberUtils.formatNumberToE164(phoneNumber, localeUtil.getCountryCode())
    }
}
