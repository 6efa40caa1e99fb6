/*
 * Two payment phases: idle, or processing a payment.
 */
package checkout

enum class PaymentState {
    IDLE,
    PROCESSING
}
