// Stand-in for the Checkout.com Android SDK (com.checkout.android_sdk, frames-android), which
// Maven Central does not serve; a payment service, so a plain stand-in with just the members the
// app calls: it tokenises nothing and reports a Google Pay token request as failed, unless a
// test's own call (HttpUtils.answerWithToken) sets the token it answers.
package com.checkout.android_sdk.Request;

/** The body of a Google Pay token request: the parts of Google Pay's payment token. */
public final class GooglePayTokenisationRequest {
    public String signature;
    public String protocolVersion;
    public String signedMessage;

    public GooglePayTokenisationRequest(String signature, String protocolVersion, String signedMessage) {
        this.signature = signature;
        this.protocolVersion = protocolVersion;
        this.signedMessage = signedMessage;
    }
}
