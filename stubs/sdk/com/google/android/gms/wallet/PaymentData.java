// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay" unless a test's own call sets
// what its sheet answers (PaymentsClient.answerWith / cancelSheet).
package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * Payment data as the stand-in's sheet answers it (set by a test through PaymentsClient.answerWith);
 * an intent carries it by a key into the answers given so far.
 */
public final class PaymentData {
    private final String email;
    private final UserAddress shippingAddress;
    private final CardInfo cardInfo;
    private final PaymentMethodToken paymentMethodToken;

    public PaymentData(String email, UserAddress shippingAddress, CardInfo cardInfo, PaymentMethodToken paymentMethodToken) {
        this.email = email;
        this.shippingAddress = shippingAddress;
        this.cardInfo = cardInfo;
        this.paymentMethodToken = paymentMethodToken;
    }

    private static final String EXTRA = "com.google.android.gms.wallet.PaymentData";
    private static final java.util.Map<String, PaymentData> GIVEN = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The SDK puts the payment data itself into the intent. Here only a random key travels in the
     * intent, and the data stays in a map kept for the whole process that is never emptied.
     */
    void putInto(Intent data) {
        String key = java.util.UUID.randomUUID().toString();
        GIVEN.put(key, this);
        data.putExtra(EXTRA, key);
    }

    public static PaymentData getFromIntent(Intent data) {
        String key = data.getStringExtra(EXTRA);
        return key == null ? null : GIVEN.get(key);
    }

    public String getEmail() {
        return email;
    }

    public UserAddress getShippingAddress() {
        return shippingAddress;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }
}
