/*
 * Writes into a shared boolean holder whether each emitted checkout has a non-empty completedAt.
 * Any code holding the same Ref.BooleanRef can read the latest result once the consumer has run.
 */
package app.checkout3;

import com.dorravex.model.Checkout;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CheckoutFulfilledConsumer implements Consumer<Checkout> {
    public final Ref.BooleanRef state;

    public CheckoutFulfilledConsumer(Ref.BooleanRef checkoutState, int kind) {
        this.state = checkoutState;
    }

    @Override
    public final void accept(Checkout obj) {
        boolean fulfilled;
        Ref.BooleanRef checkoutState = this.state;
        Checkout checkout = obj;
        Intrinsics.checkNotNullParameter(checkoutState, "$checkoutFulfilled");
        String orderId = checkout.getCompletedAt();
        boolean empty = true;
        // Only a non-null, non-empty completedAt clears empty, so null and "" both store false in
        // the holder.
        if (orderId != null && orderId.length() != 0) {
            empty = false;
        }
        if (empty) {
            fulfilled = false;
        } else {
            fulfilled = true;
        }
        checkoutState.element = fulfilled;
    }
}
