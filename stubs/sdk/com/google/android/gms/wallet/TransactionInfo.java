// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

public final class TransactionInfo {
    public int totalPriceStatus;
    public String totalPrice;
    public String currencyCode;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final TransactionInfo info = new TransactionInfo();

        public Builder setTotalPriceStatus(int status) {
            info.totalPriceStatus = status;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public TransactionInfo build() {
            return info;
        }
    }
}
