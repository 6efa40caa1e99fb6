// Stand-in for the Checkout.com Android SDK (com.checkout.android_sdk, frames-android), which
// Maven Central does not serve; a payment service, so a plain stand-in with just the members the
// app calls: it tokenises nothing and reports a Google Pay token request as failed, unless a
// test's own call (HttpUtils.answerWithToken) sets the token it answers.
package com.checkout.android_sdk;

import com.checkout.android_sdk.Response.GooglePayTokenisationFail;
import com.checkout.android_sdk.Response.GooglePayTokenisationResponse;

public final class CheckoutAPIClient {
    private CheckoutAPIClient() {
    }

    /** Receives the result of a Google Pay token request. */
    public interface OnGooglePayTokenGenerated {
        void onTokenGenerated(GooglePayTokenisationResponse response);

        void onError(GooglePayTokenisationFail error);
    }
}
