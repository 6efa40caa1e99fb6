/*
 * Turns a basket list into one of three checkout network calls, chosen by the constructor used:
 * create a checkout, create an order, or submit an order. Each constructor stores the customer's
 * name, email and address, plus two kind-specific values in the untyped extra and payload fields,
 * which apply casts back by kind. apply first runs ServiceHolder.allInStock on the basket, then
 * maps each item to a request line with its price parsed to a double. It then normalises the
 * address fields and returns the Observable from the matching checkoutApi method.
 */
package app.checkout3;

import com.dorravex.model.Address;
import com.dorravex.model.CheckoutOrderRequest;
import com.dorravex.model.CheckoutRequestAddress;
import com.dorravex.model.CheckoutRequestBasketItem;
import com.dorravex.model.CheckoutRequestCustomer;
import com.dorravex.model.CheckoutUserError;
import com.dorravex.model.CreateCheckoutResponse;
import com.dorravex.model.CreateOrderResponse;
import com.dorravex.model.ShippingRate;

import basket.BasketItem2;
import app.venn.wrapper.ServiceHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.PriceFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class CheckoutRequestBuilder implements Function<List<BasketItem2>, Observable<?>> {
    // 0: create checkout, 1: create order, 2: submit order
    public final int kind;
    /**
     * Shipping address for kind 1; for kinds 0 and 2 this one address serves as both shipping and
     * billing.
     */
    public final Address address;
    public final String email;
    /**
     * Billing Address for kind 1, phone number for kind 0, checkout token for kind 2; apply casts
     * it by kind, so it must match the constructor that set it.
     */
    public final Object extra;
    public final String firstName;
    public final String lastName;
    /**
     * ShippingRate for kind 1, device token string for kind 0, BigDecimal total cost for kind 2.
     */
    public final Object payload;
    /**
     * Supplies the stock check, the currency provider for prices, the checkout API and the stored
     * getFcmToken value used in apply.
     */
    public final ServiceHolder serviceHolder;

    /**
     * Create-order form: separate shipping and billing addresses plus the chosen shipping rate.
     */
    public CheckoutRequestBuilder(ServiceHolder serviceHolder, Address shippingAddress, Address billingAddress, String firstName, String lastName, String email, ShippingRate rate) {
        this.kind = 1;
        this.serviceHolder = serviceHolder;
        this.address = shippingAddress;
        this.extra = billingAddress;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.payload = rate;
    }

    /**
     * Create-checkout form: one address, a phone number and a device token.
     */
    public CheckoutRequestBuilder(ServiceHolder serviceHolder, Address address, String firstName, String lastName, String email, String phoneNumber, String deviceToken) {
        this.kind = 0;
        this.serviceHolder = serviceHolder;
        this.address = address;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.extra = phoneNumber;
        this.payload = deviceToken;
    }

    /**
     * Submit-order form: the token of an existing checkout and the total cost to send with it.
     */
    public CheckoutRequestBuilder(ServiceHolder serviceHolder, Address address, String firstName, String lastName, String email, String checkoutToken, BigDecimal totalCost) {
        this.kind = 2;
        this.serviceHolder = serviceHolder;
        this.address = address;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.extra = checkoutToken;
        this.payload = totalCost;
    }

    /**
     * Copies the shared fields into locals once, then branches on kind; any kind other than 0 or 1
     * takes the submit-order path.
     */
    @Override
    public final Observable<?> apply(List<BasketItem2> obj) {
        Address address = this.address;
        String firstName = this.firstName;
        String email = this.email;
        String lastName = this.lastName;
        ServiceHolder serviceHolder = this.serviceHolder;
        switch (this.kind) {
            case 0: {
                List<BasketItem2> basket = obj;
                // These checks throw before any request is built if a captured value or the basket
                // is null.
                Intrinsics.checkNotNullParameter(serviceHolder, "this$0");
                Intrinsics.checkNotNullParameter(address, "$address");
                Intrinsics.checkNotNullParameter(firstName, "$firstName");
                Intrinsics.checkNotNullParameter(lastName, "$lastName");
                Intrinsics.checkNotNullParameter(email, "$email");
                String phoneNumber = (String) this.extra;
                Intrinsics.checkNotNullParameter(phoneNumber, "$phoneNumber");
                Intrinsics.checkNotNullParameter(basket, "basket");
                // When any item fails the stock check, no request is sent; the caller gets a
                // normal emission of a response holding one InvalidBasket user error, not an
                // Observable error.
                if (!serviceHolder.allInStock(basket)) {
                    List<CheckoutUserError> errors = CollectionsKt.listOf(new CheckoutUserError("InvalidBasket", null, null));
                    return Observable.just(new CreateCheckoutResponse(null, errors));
                }
                Iterable<BasketItem2> basketItems = basket;
                // Presized to the basket's size, since a List is a collection.
                ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(basketItems, 10));
                for (BasketItem2 basketItem : basketItems) {
                    // Each line carries quantity, variation id, the formatted price parsed back to
                    // a double (a string "12.50" becomes 12.5), and product name and id; a price
                    // string that Double.parseDouble cannot read throws NumberFormatException.
                    items.add(new CheckoutRequestBasketItem(basketItem.quantity, basketItem.variationConfig().getVariationId(), Double.parseDouble(PriceFormatter.priceFor(basketItem.variationConfig(), serviceHolder.currencyProvider)), basketItem.product.name, basketItem.product.id));
                }
                // Missing address parts become empty strings, so the request always has a value
                // for them.
                String line1 = address.getAddressLine1();
                if (line1 == null) {
                    line1 = "";
                }
                String line2 = address.getAddressLine2();
                if (line2 == null) {
                    line2 = "";
                }
                String city = address.getCity();
                if (city == null) {
                    city = "";
                }
                String province = address.getProvince();
                // Province is handled the other way: an empty string becomes null and null stays
                // null, so a blank and a missing province are both sent as null.
                if (province != null && province.length() == 0) {
                    province = null;
                }
                String postcode = address.getZip();
                if (postcode == null) {
                    postcode = "";
                }
                String country = address.getCountryCode();
                if (country == null) {
                    country = "";
                }
                CheckoutRequestAddress requestAddress = new CheckoutRequestAddress(line1, line2, city, province, postcode, country);
                // The same address object goes in as shipping and billing, and the phone number is
                // included. There is no shipping rate, checkout token or total, and the captured
                // device token fills the last argument.
                return serviceHolder.checkoutApi.createCheckout(new CheckoutOrderRequest(items, new CheckoutRequestCustomer(requestAddress, requestAddress, firstName, lastName, email, phoneNumber), null, null, null, (String) this.payload));
            }
            case 1: {
                List<BasketItem2> basket = obj;
                Intrinsics.checkNotNullParameter(serviceHolder, "this$0");
                Intrinsics.checkNotNullParameter(address, "$shippingAddress");
                Address billingAddress = (Address) this.extra;
                Intrinsics.checkNotNullParameter(billingAddress, "$billingAddress");
                Intrinsics.checkNotNullParameter(firstName, "$firstName");
                Intrinsics.checkNotNullParameter(lastName, "$lastName");
                Intrinsics.checkNotNullParameter(email, "$email");
                Intrinsics.checkNotNullParameter(basket, "basket");
                // Same stock rule as kind 0, but the error is wrapped in a CreateOrderResponse.
                if (!serviceHolder.allInStock(basket)) {
                    List<CheckoutUserError> errors = CollectionsKt.listOf(new CheckoutUserError("InvalidBasket", null, null));
                    return Observable.just(new CreateOrderResponse(null, errors));
                }
                Iterable<BasketItem2> basketItems = basket;
                ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(basketItems, 10));
                for (BasketItem2 basketItem : basketItems) {
                    items.add(new CheckoutRequestBasketItem(basketItem.quantity, basketItem.variationConfig().getVariationId(), Double.parseDouble(PriceFormatter.priceFor(basketItem.variationConfig(), serviceHolder.currencyProvider)), basketItem.product.name, basketItem.product.id));
                }
                // Shipping and billing addresses are normalised separately by the same rules: null
                // becomes an empty string, and an empty province becomes null.
                String shippingLine1 = address.getAddressLine1();
                if (shippingLine1 == null) {
                    shippingLine1 = "";
                }
                String shippingLine2 = address.getAddressLine2();
                if (shippingLine2 == null) {
                    shippingLine2 = "";
                }
                String shippingCity = address.getCity();
                if (shippingCity == null) {
                    shippingCity = "";
                }
                String shippingProvince = address.getProvince();
                if (shippingProvince != null && shippingProvince.length() == 0) {
                    shippingProvince = null;
                }
                String shippingPostcode = address.getZip();
                if (shippingPostcode == null) {
                    shippingPostcode = "";
                }
                String shippingCountry = address.getCountryCode();
                if (shippingCountry == null) {
                    shippingCountry = "";
                }
                CheckoutRequestAddress shippingRequestAddress = new CheckoutRequestAddress(shippingLine1, shippingLine2, shippingCity, shippingProvince, shippingPostcode, shippingCountry);
                String billingLine1 = billingAddress.getAddressLine1();
                if (billingLine1 == null) {
                    billingLine1 = "";
                }
                String billingLine2 = billingAddress.getAddressLine2();
                if (billingLine2 == null) {
                    billingLine2 = "";
                }
                String billingCity = billingAddress.getCity();
                if (billingCity == null) {
                    billingCity = "";
                }
                String billingProvince = billingAddress.getProvince();
                if (billingProvince != null && billingProvince.length() == 0) {
                    billingProvince = null;
                }
                String billingPostcode = billingAddress.getZip();
                if (billingPostcode == null) {
                    billingPostcode = "";
                }
                String billingCountry = billingAddress.getCountryCode();
                if (billingCountry == null) {
                    billingCountry = "";
                }
                CheckoutRequestAddress billingRequestAddress = new CheckoutRequestAddress(billingLine1, billingLine2, billingCity, billingProvince, billingPostcode, billingCountry);
                // No phone number is sent here. The shipping rate fills the third slot, and the
                // last argument is the getFcmToken value read from shared preferences when apply
                // runs.
                return serviceHolder.checkoutApi.createOrder(new CheckoutOrderRequest(items, new CheckoutRequestCustomer(shippingRequestAddress, billingRequestAddress, firstName, lastName, email, null), (ShippingRate) this.payload, null, null, serviceHolder.vennSharedPreferences.getFcmToken()));
            }
            default: {
                List<BasketItem2> basket = obj;
                Intrinsics.checkNotNullParameter(serviceHolder, "this$0");
                Intrinsics.checkNotNullParameter(address, "$address");
                Intrinsics.checkNotNullParameter(firstName, "$firstName");
                Intrinsics.checkNotNullParameter(lastName, "$lastName");
                Intrinsics.checkNotNullParameter(email, "$email");
                String checkoutToken = (String) this.extra;
                Intrinsics.checkNotNullParameter(checkoutToken, "$checkoutToken");
                BigDecimal totalCost = (BigDecimal) this.payload;
                Intrinsics.checkNotNullParameter(totalCost, "$totalCost");
                Intrinsics.checkNotNullParameter(basket, "basket");
                // Unlike kinds 0 and 1, a failed stock check becomes an IllegalStateException
                // error, so subscribers get onError rather than a response listing user errors.
                if (!serviceHolder.allInStock(basket)) {
                    return Observable.error(new IllegalStateException("One or more basket products are invalid"));
                }
                Iterable<BasketItem2> basketItems = basket;
                ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(basketItems, 10));
                for (BasketItem2 basketItem : basketItems) {
                    items.add(new CheckoutRequestBasketItem(basketItem.quantity, basketItem.variationConfig().getVariationId(), Double.parseDouble(PriceFormatter.priceFor(basketItem.variationConfig(), serviceHolder.currencyProvider)), basketItem.product.name, basketItem.product.id));
                }
                String line1 = address.getAddressLine1();
                if (line1 == null) {
                    line1 = "";
                }
                String line2 = address.getAddressLine2();
                if (line2 == null) {
                    line2 = "";
                }
                String city = address.getCity();
                if (city == null) {
                    city = "";
                }
                String province = address.getProvince();
                if (province != null && province.length() == 0) {
                    province = null;
                }
                String postcode = address.getZip();
                if (postcode == null) {
                    postcode = "";
                }
                String country = address.getCountryCode();
                if (country == null) {
                    country = "";
                }
                CheckoutRequestAddress requestAddress = new CheckoutRequestAddress(line1, line2, city, province, postcode, country);
                // Sends the existing checkout token and the total as a double;
                // BigDecimal.doubleValue gives the nearest double, so a value such as 19.99 may
                // not be exact.
                return serviceHolder.checkoutApi.submitOrder(new CheckoutOrderRequest(items, new CheckoutRequestCustomer(requestAddress, requestAddress, firstName, lastName, email, null), null, checkoutToken, Double.valueOf(totalCost.doubleValue()), serviceHolder.vennSharedPreferences.getFcmToken()));
            }
        }
    }
}
