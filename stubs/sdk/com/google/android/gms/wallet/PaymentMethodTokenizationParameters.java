// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

import android.os.Bundle;

public final class PaymentMethodTokenizationParameters {
    public int paymentMethodTokenizationType;
    public final Bundle parameters = new Bundle();

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentMethodTokenizationParameters parameters = new PaymentMethodTokenizationParameters();

        public Builder setPaymentMethodTokenizationType(int type) {
            parameters.paymentMethodTokenizationType = type;
            return this;
        }

        public Builder addParameter(String name, String value) {
            parameters.parameters.putString(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return parameters;
        }
    }
}
