package app.checkout3;

import com.dorravex.model.Checkout;

import app.functions.Consumer;
import app.internal.Intrinsics;
import app.state.CheckoutState;

/**
 * Marks the shared checkout state as fulfilled once a checkout carries an order id.
 */
public final class CheckoutFulfilledConsumer implements Consumer {
    public final CheckoutState state;

    public CheckoutFulfilledConsumer(CheckoutState checkoutState, int kind) {
        this.state = checkoutState;
    }

    @Override
    public final void accept(Object obj) {
        boolean fulfilled;
        // The state is captured at construction; the kind argument is accepted but never stored.
        CheckoutState checkoutState = this.state;
        Checkout checkout = (Checkout) obj;
        Intrinsics.checkNotNullParameter(checkoutState, "$checkoutFulfilled");
        String orderId = checkout.orderId;
        boolean empty = true;
        // Null and empty order ids both count as not fulfilled, so an empty string never marks the
        // checkout as done.
        if (orderId != null && orderId.length() != 0) {
            empty = false;
        }
        if (empty) {
            fulfilled = false;
        } else {
            fulfilled = true;
        }
        // Each call overwrites the flag, so a later checkout without an order id clears an earlier
        // true.
        checkoutState.fulfilled = fulfilled;
    }
}
