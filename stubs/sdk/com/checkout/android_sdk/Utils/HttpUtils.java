// Stand-in for the Checkout.com Android SDK (com.checkout.android_sdk, frames-android), which
// Maven Central does not serve; a payment service, so a plain stand-in with just the members the
// app calls: it tokenises nothing and reports every Google Pay token request as failed.
package com.checkout.android_sdk.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Response.GooglePayTokenisationFail;

import org.json.JSONException;

public final class HttpUtils {
    private final Context context;

    /** Told the outcome of genGooglePayToken. */
    public CheckoutAPIClient.OnGooglePayTokenGenerated googlePayTokenListener;

    public HttpUtils(Context context) {
        this.context = context;
    }

    /**
     * The SDK posts the token request to url with key; the stand-in has no tokenisation service,
     * so it reports the request as failed, on the main thread like the SDK.
     */
    public void genGooglePayToken(String key, String url, String json) throws JSONException {
        final CheckoutAPIClient.OnGooglePayTokenGenerated listener = googlePayTokenListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new GooglePayTokenisationFail("stand-in")));
        }
    }
}
