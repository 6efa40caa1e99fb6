/*
 * Sets the Sentry user from the customer's email and a username joined from the name parts.
 */
package app.user

import io.sentry.Sentry
import io.sentry.protocol.User

/**
 * Hands the signed-in customer's details to the crash reporter, so reports carry who they came
 * from.
 */
object UserDetailsReporter {

    fun report(email: String, firstName: String, lastName: String) {
        Sentry.setUser(User().apply {
            this.email = email
            // Empty parts are dropped before joining: "Ann" and "" give "Ann", and two empty parts
            // give an empty username.
            username = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
        })
    }
}
