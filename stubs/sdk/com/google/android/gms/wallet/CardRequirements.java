// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CardRequirements {
    public final List<Integer> allowedCardNetworks = new ArrayList<>();
    public boolean billingAddressRequired;
    public int billingAddressFormat;

    private CardRequirements() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final CardRequirements requirements = new CardRequirements();

        public Builder addAllowedCardNetworks(Collection<Integer> networks) {
            requirements.allowedCardNetworks.addAll(networks);
            return this;
        }

        public Builder setBillingAddressRequired(boolean required) {
            requirements.billingAddressRequired = required;
            return this;
        }

        public Builder setBillingAddressFormat(int format) {
            requirements.billingAddressFormat = format;
            return this;
        }

        public CardRequirements build() {
            return requirements;
        }
    }
}
