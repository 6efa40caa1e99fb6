// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final Context context;
    private final Wallet.WalletOptions options;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Never ready: the stand-in has no Google Pay behind it. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    /** Fails as Google Pay does when it isn't available (status code 8, internal error). */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(8, "Google Pay is not available")));
    }
}
