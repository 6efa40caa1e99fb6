/*
 * Events the account details view model emits once each; all four carry no data, so a receiver
 * tells them apart by identity.
 */
package accountdetails

/**
 * One-off results of the account details screen that its fragment shows once: a password reset
 * mail sent, an error, the details saved, or a request finished.
 */
sealed class AccountDetailsEvent {
    object PasswordReset : AccountDetailsEvent()
    object Error : AccountDetailsEvent()
    object DetailsSaved : AccountDetailsEvent()
    object Completed : AccountDetailsEvent()
}
