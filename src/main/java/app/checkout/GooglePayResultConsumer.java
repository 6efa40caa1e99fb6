package app.checkout;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.dorravex.android.ui.basket.GooglePayActivity;

import app.config.VennConfig;

import java.math.BigDecimal;
import java.util.Objects;

public final class GooglePayResultConsumer implements zk.d_2 {
    public final int kind;
    public final GooglePayActivity activity;

    @Override
    public final void c(Object p1) {
        switch (this.kind) {
            case 0:
                {
                    GooglePayActivity activity = this.activity;
                    BigDecimal total = (BigDecimal) p1;
                    g1.d_2.i(activity, "this$0");
                    // The total's string form is what is passed to createPaymentDataRequest.
                    String price = total.toString();
                    g1.d_2.h(price, "it.toString()");
                    VennConfig vennConfig = activity.vennConfig;
                    if (vennConfig == null) {
                        g1.d_2.t("vennConfig");
                        throw null;
                    }
                    String currencyCode = vennConfig.getStoreSettings().currencyCode;
                    ob.j_2 request;
                    // Production and sandbox build the same request; with neither enabled, no
                    // request is made and the error path runs.
                    if (activity.getPaymentSettings().isProductionEnabled()) {
                        request = activity.createPaymentDataRequest(price, currencyCode);
                    } else if (activity.getPaymentSettings().isSandboxEnabled()) {
                        request = activity.createPaymentDataRequest(price, currencyCode);
                    } else {
                        request = null;
                    }
                    if (request != null) {
                        ka.e_2 paymentsClient = activity.paymentsClient;
                        if (paymentsClient == null) {
                            g1.d_2.t("paymentsClient");
                            throw null;
                        }
                        com.google.android.gms.common.api.internal.d_2.a_2 builder = com.google.android.gms.common.api.internal.d_2.a();
                        builder.a = new ee.c_2(request);
                        builder.c = new ja.d_2[]{ob.b0_2.a};
                        builder.b = true;
                        nb.h_2 task = paymentsClient.c(1, builder.a());
                        int unusedDelay = ob.b_2.c;
                        // Register a resolver for the task; the fragment below delivers its result
                        ob.b_2.b_3 resolver = new ob.b_2.b_3<>();
                        // Each call gets a fresh id from an atomic counter and is stored in a map
                        // under it, so results reach the right resolver.
                        int callId = resolver.v = ob.b_2.b_3.A.incrementAndGet();
                        ob.b_2.b_3.z.put(callId, resolver);
                        // Posting the resolver with a delay starts a timer for this call.
                        ob.b_2.b_3.y.postDelayed(resolver, ob.b_2.a);
                        nb.q_2 taskImpl = (nb.q_2) task;
                        Objects.requireNonNull(taskImpl);
                        taskImpl.b(nb.j_2.a, resolver);
                        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                        int resolveCallId = resolver.v;
                        int unusedFragmentField = ob.b_2.a_2.y;
                        Bundle bundle = new Bundle();
                        bundle.putInt("resolveCallId", resolveCallId);
                        // The fragment is given request code 991, so result handling must use the
                        // same code.
                        bundle.putInt("requestCode", 991);
                        bundle.putLong("initializationElapsedRealtime", ob.b_2.b);
                        Fragment fragment = new ob.b_2.a_2();
                        fragment.setArguments(bundle);
                        int tagCallId = resolver.v;
                        // The fragment tag carries the call id, so two calls in flight get
                        // different tags.
                        transaction.add(fragment,
                                new StringBuilder(58).append("com.google.android.gms.wallet.AutoResolveHelper")
                                .append(tagCallId).toString()).commit();
                    } else {
                        // Reports a missing request through the same error path used for stream
                        // errors.
                        activity.onPaymentError(new RuntimeException("Failed to create payment data request"));
                    }
                    return;
                }
            default:
                {
                    GooglePayActivity activity = this.activity;
                    Throwable error = (Throwable) p1;
                    g1.d_2.i(activity, "this$0");
                    activity.onPaymentError(error);
                    return;
                }
        }
    }

    public GooglePayResultConsumer(GooglePayActivity googlePayActivity, int i10) {
        this.kind = i10;
        this.activity = googlePayActivity;
    }
}
