// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.identity.intents.model;

public final class UserAddress {
    /**
     * Holds only these seven fields; Play services' UserAddress also has address3 to address5, a
     * phone number and an email address.
     */
    private final String name;
    private final String address1;
    private final String address2;
    private final String locality;
    private final String administrativeArea;
    private final String postalCode;
    private final String countryCode;

    public UserAddress(String name, String address1, String address2, String locality, String administrativeArea,
            String postalCode, String countryCode) {
        this.name = name;
        this.address1 = address1;
        this.address2 = address2;
        this.locality = locality;
        this.administrativeArea = administrativeArea;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
    }

    public String getName() { return name; }

    public String getAddress1() { return address1; }

    public String getAddress2() { return address2; }

    public String getLocality() { return locality; }

    public String getAdministrativeArea() { return administrativeArea; }

    public String getPostalCode() { return postalCode; }

    public String getCountryCode() { return countryCode; }
}
