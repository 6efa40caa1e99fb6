/*
 * Handles the Google Pay checkout screen's buttons: type 0 closes it, and any other type puts the
 * continue button into loading. When the release values enable the feature, it turns the stored
 * Google Pay payment data into a tokenisation request for the Checkout SDK. The SDK's HttpUtils
 * sends that request and reports to GooglePayTokenCallback, while parse and request failures open
 * an error dialog. With the feature off it shows an error dialog in debug builds, or otherwise
 * only logs one.
 */
package app.checkout;

import android.app.Activity;
import android.view.View;

import com.checkout.android_sdk.Request.GooglePayTokenisationRequest;
import com.checkout.android_sdk.Utils.Environment;
import com.checkout.android_sdk.Utils.HttpUtils;
import com.google.gson.Gson;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.GooglePayCheckoutActivity;
import com.dorravex.ui.views.VennButton;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayContinueListener implements View.OnClickListener {
    // 0 closes the screen, anything else continues the order
    public final int type;
    public final GooglePayCheckoutActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Activity activity = this.activity;
                    activity.finish();
                    return;
                }
            default:
                {
                    GooglePayCheckoutActivity activity = this.activity;
                    ((VennButton) activity.findViewById(R.id.continueOrderButton)).setLoading(true);
                    if (activity.getReleaseValues().isEnabledFeature()) {
                        GooglePayTokenCallback googlePayTokenCallback = new GooglePayTokenCallback(activity);
                        String token = activity.getReleaseValues().getLocale();
                        // WalletConfig's Checkout.com environment.
                        Environment env = Environment.LIVE;
                        Environment sandbox = Environment.SANDBOX;
                        try {
                            // getGooglePayToken must return a JSON object holding signature,
                            // protocolVersion and signedMessage. A malformed string or a missing
                            // key throws JSONException, which the outer handler turns into an
                            // error dialog.
                            JSONObject obj = new JSONObject(activity.flowData.getGooglePayToken());
                            HttpUtils googlePayService = new HttpUtils(activity);
                            // The listener is attached before genGooglePayToken is called, so the
                            // SDK's result reaches GooglePayTokenCallback.
                            googlePayService.googlePayTokenListener = googlePayTokenCallback;
                            GooglePayTokenisationRequest myGooglePayParams = new GooglePayTokenisationRequest(
                                    obj.getString("signature"), obj.getString("protocolVersion"), obj.getString("signedMessage"));
                            // Gson turns the three-field request object into the JSON string
                            // passed as data.
                            String data = new Gson().toJson(myGooglePayParams);
                            try {
                                // Requests use the googlePay value of Environment.LIVE.
                                googlePayService.genGooglePayToken(token, env.googlePay, data);
                            } catch (JSONException e) {
                                ((VennButton) activity.findViewById(R.id.continueOrderButton)).setLoading(false);
                                // A JSONException from the request call also takes the continue
                                // button out of loading before the error dialog appears.
                                activity.showErrorDialog(new RuntimeException("generateGooglePayToken JSONException", e));
                            }
                        } catch (JSONException e) {
                            activity.showErrorDialog(new RuntimeException("generateGooglePayToken JSONException", e));
                        }
                    } else if (activity.getReleaseValues().isDebug()) {
                        activity.showErrorDialog(new RuntimeException("Failed to generate Stripe google pay token"));
                    } else {
                        Timber.e(new RuntimeException("Could not generate google pay token - no provider available"));
                    }
                    return;
                }
        }
    }

    public GooglePayContinueListener(GooglePayCheckoutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
