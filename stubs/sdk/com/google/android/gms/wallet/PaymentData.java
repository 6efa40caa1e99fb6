// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.identity.intents.model.UserAddress;

/** The stand-in never produces payment data, so an intent never carries any. */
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

    public static PaymentData getFromIntent(Intent data) {
        return null;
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
