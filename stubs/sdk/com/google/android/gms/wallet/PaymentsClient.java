// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay" unless a test's own call
// (answerWith / cancelSheet) sets what its sheet answers.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final Context context;
    private final Wallet.WalletOptions options;

    /** What the sheet answers, set only by a test's own call: paid with this data, or cancelled. */
    private static volatile PaymentData paidWith;
    private static volatile boolean cancelled;

    /** The sheet answers paid with the given data (and Google Pay counts as ready). */
    public static void answerWith(PaymentData data) {
        paidWith = data;
        cancelled = false;
    }

    /** The sheet answers cancelled, as when the customer closes it (and Google Pay counts as ready). */
    public static void cancelSheet() {
        paidWith = null;
        cancelled = true;
    }

    /** Back to no Google Pay: not ready, and the sheet fails. */
    public static void unavailable() {
        paidWith = null;
        cancelled = false;
    }

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Not ready, unless a test set what the sheet answers. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        // The request is ignored, and the answer comes from static fields that every client
        // shares, whereas the SDK asks Google Play services about each request.
        return Tasks.forResult(paidWith != null || cancelled);
    }

    /**
     * The sheet's answer a test set; otherwise fails as Google Pay does when it isn't available
     * (status code 8, internal error).
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (paidWith != null) return Tasks.forResult(paidWith);
        if (cancelled) return Tasks.forCanceled();
        return Tasks.forException(new ApiException(new Status(8, "Google Pay is not available")));
    }
}
