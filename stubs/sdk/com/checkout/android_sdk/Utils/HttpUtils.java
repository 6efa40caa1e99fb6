// Stand-in for the Checkout.com Android SDK (com.checkout.android_sdk, frames-android), which
// Maven Central does not serve; a payment service, so a plain stand-in with just the members the
// app calls: it tokenises nothing and reports a Google Pay token request as failed, unless a test's own
// call (answerWithToken) sets the token it answers.
package com.checkout.android_sdk.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Response.GooglePayTokenisationFail;
import com.checkout.android_sdk.Response.GooglePayTokenisationResponse;

import org.json.JSONException;

public final class HttpUtils {
    private final Context context;

    /** Told the outcome of genGooglePayToken. */
    public CheckoutAPIClient.OnGooglePayTokenGenerated googlePayTokenListener;

    /** The token the stand-in's gateway answers with, set only by a test's own call; null fails. */
    private static volatile String answerToken;

    /** The gateway tokenises every request into this token (null: fails again). */
    public static void answerWithToken(String token) {
        answerToken = token;
    }

    public HttpUtils(Context context) {
        this.context = context;
    }

    /**
     * The SDK posts the token request to url with key; the stand-in has no tokenisation service,
     * so it answers the token a test set, or reports the request as failed, on the main thread
     * like the SDK.
     */
    public void genGooglePayToken(String key, String url, String json) throws JSONException {
        // key, url and json are ignored and no request is sent, unlike the SDK, which posts json
        // to url. The answer depends only on answerToken and the listener.
        final CheckoutAPIClient.OnGooglePayTokenGenerated listener = googlePayTokenListener;
        final String token = answerToken;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (token != null) listener.onTokenGenerated(new GooglePayTokenisationResponse(token));
                else listener.onError(new GooglePayTokenisationFail("stand-in"));
            });
        }
    }
}
