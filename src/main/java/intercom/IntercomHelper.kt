/*
 * Puts Intercom user registration behind a global switch and checks that credentials are present.
 */
package intercom

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

class IntercomHelper {

    companion object {

        /**
         * A global switch read by registerUser, and while it is false, registration does nothing.
         */
        @JvmField
        var enabled: Boolean = false

        /**
         * Only checks that both strings are non-empty.
         */
        fun isConfigured(apiKey: String, appId: String): Boolean {
            return (apiKey.isNotEmpty() && appId.isNotEmpty())
        }

        fun registerUser(email: String?) {

            if (!enabled) {
                return
            }

            // A non-null email registers an identified user, and null registers an unidentified
            // one.
            if (email != null) {
                val registration = Registration.create()
                    .withEmail(email)

                Intercom.client().registerIdentifiedUser(registration)
            } else {
                Intercom.client().registerUnidentifiedUser()
            }

        }

    }

}
