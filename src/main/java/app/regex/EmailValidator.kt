@file:JvmName("EmailValidator")

package app.regex

import android.util.Patterns

/**
 * True when the text has the form of an email address (Android's address pattern); no lookup of
 * the address is made.
 */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
