package app.checkout;

import android.app.Activity;
import android.view.View;

import com.checkout.android_sdk.Utils.Environment;
import com.checkout.android_sdk.Utils.HttpUtils;
import com.google.gson.Gson;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.GooglePayCheckoutActivity;
import com.dorravex.ui.views.VennButton;

import gpay.ProductDescriptionBinding;
import timber.log.Timber;
import shared.StyledButtonBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for the Google Pay checkout screen. Type 0 closes it, and any other value sends
 * the stored payment token on to continue the order.
 */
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
                    // Provider order matters: the checkout provider is tried first, then Stripe.
                    // With neither, the error is only logged and the button stays loading.
                    if (activity.getReleaseValues().isCheckoutEnabled()) {
                        GooglePayTokenCallback googlePayTokenCallback = new GooglePayTokenCallback(activity);
                        String token = activity.getReleaseValues().checkoutPublicKey;
                        Environment env = activity.getReleaseValues().checkoutEnvironment;
                        // This value is not used below; the configured environment is what gets
                        // passed on.
                        Environment sandbox = Environment.SANDBOX;
                        try {
                            // paymentToken must be a JSON object with signature, protocolVersion
                            // and signedMessage. A parse error or a missing key falls through to
                            // the outer catch and shows an error dialog.
                            JSONObject obj = new JSONObject(activity.flowData.paymentToken);
                            HttpUtils googlePayService = new HttpUtils(activity);
                            googlePayService.googlePayTokenListener = googlePayTokenCallback;
                            StyledButtonBinding myGooglePayParams = new StyledButtonBinding(7);
                            ((ProductDescriptionBinding) myGooglePayParams.payload).signature = obj.getString("signature");
                            ((ProductDescriptionBinding) myGooglePayParams.payload).protocolVersion = obj.getString("protocolVersion");
                            ((ProductDescriptionBinding) myGooglePayParams.payload).signedMessage = obj.getString("signedMessage");
                            String data = new Gson().toJson(myGooglePayParams);
                            try {
                                googlePayService.genGooglePayToken(token, env.googlePay, data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            activity.showErrorDialog(new RuntimeException("generateGooglePayToken JSONException", e));
                        }
                    } else if (activity.getReleaseValues().isStripeEnabled()) {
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
