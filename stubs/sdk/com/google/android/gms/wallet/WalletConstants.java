// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

/** The constants' values are the SDK's. */
public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_SANDBOX = 0;
    public static final int ENVIRONMENT_TEST = 3;
    public static final int TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN = 1;
    public static final int TOTAL_PRICE_STATUS_ESTIMATED = 2;
    public static final int TOTAL_PRICE_STATUS_FINAL = 3;
    public static final int PAYMENT_METHOD_CARD = 1;
    public static final int PAYMENT_METHOD_TOKENIZED_CARD = 2;
    public static final int CARD_NETWORK_AMEX = 1;
    public static final int CARD_NETWORK_DISCOVER = 2;
    public static final int CARD_NETWORK_JCB = 3;
    public static final int CARD_NETWORK_MASTERCARD = 4;
    public static final int CARD_NETWORK_VISA = 5;
    public static final int BILLING_ADDRESS_FORMAT_MIN = 0;
    public static final int BILLING_ADDRESS_FORMAT_FULL = 1;
    public static final int PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY = 1;
    public static final int PAYMENT_METHOD_TOKENIZATION_TYPE_NETWORK_TOKEN = 2;

    private WalletConstants() {
    }
}
