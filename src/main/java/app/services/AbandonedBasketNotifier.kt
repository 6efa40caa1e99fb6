/*
 * Contract for setting up and withdrawing reminders about a basket left behind; callers choose
 * when to call each.
 */
package app.services

/**
 * Reminds the customer of a basket left behind: schedule sets the reminder notifications, cancel
 * takes them back. Implemented by app.checkout.AbandonedBasketNotificationScheduler.
 */
interface AbandonedBasketNotifier {
    fun schedule()

    fun cancel()
}
