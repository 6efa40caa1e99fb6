// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    public final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
