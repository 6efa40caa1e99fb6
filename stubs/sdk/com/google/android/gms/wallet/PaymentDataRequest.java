// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class PaymentDataRequest {
    public boolean emailRequired;
    public boolean shippingAddressRequired;
    public TransactionInfo transactionInfo;
    public final List<Integer> allowedPaymentMethods = new ArrayList<>();
    public CardRequirements cardRequirements;
    public PaymentMethodTokenizationParameters paymentMethodTokenizationParameters;

    private PaymentDataRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentDataRequest request = new PaymentDataRequest();

        public Builder setEmailRequired(boolean required) {
            request.emailRequired = required;
            return this;
        }

        public Builder setShippingAddressRequired(boolean required) {
            request.shippingAddressRequired = required;
            return this;
        }

        public Builder setTransactionInfo(TransactionInfo info) {
            request.transactionInfo = info;
            return this;
        }

        public Builder addAllowedPaymentMethod(int method) {
            request.allowedPaymentMethods.add(method);
            return this;
        }

        public Builder setCardRequirements(CardRequirements requirements) {
            request.cardRequirements = requirements;
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters parameters) {
            request.paymentMethodTokenizationParameters = parameters;
            return this;
        }

        public PaymentDataRequest build() {
            return request;
        }
    }
}
