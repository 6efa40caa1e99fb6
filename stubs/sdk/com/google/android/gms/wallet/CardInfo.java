// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class CardInfo {
    private final String cardDescription;
    private final UserAddress billingAddress;

    public CardInfo(String cardDescription, UserAddress billingAddress) {
        this.cardDescription = cardDescription;
        this.billingAddress = billingAddress;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public UserAddress getBillingAddress() {
        return billingAddress;
    }
}
