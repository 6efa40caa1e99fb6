// Stand-in for the Checkout.com Android SDK (com.checkout.android_sdk, frames-android), which
// Maven Central does not serve; a payment service, so a plain stand-in with just the members the
// app calls: it tokenises nothing and reports a Google Pay token request as failed, unless a
// test's own call (HttpUtils.answerWithToken) sets the token it answers.
package com.checkout.android_sdk.Utils;

public enum Environment {
    SANDBOX("https://sandbox.checkout.com/api2/tokens/googlepay"),
    LIVE("https://api2.checkout.com/tokens/googlepay");

    /** The Google Pay tokenisation endpoint of this environment. */
    public final String googlePay;

    Environment(String googlePay) {
        this.googlePay = googlePay;
    }
}
