package app.checkout;

import com.dorravex.android.network.ShippingRateTaxResponse;

import java.math.BigDecimal;

/**
 * Combines the basket cost and the shipping rate into one TotalCost.
 */
public final class BasketCostCombiner implements zk.b_2 {
    public static final BasketCostCombiner INSTANCE = new BasketCostCombiner();

    @Override
    public final Object a(Object p1, Object p2) {
        BigDecimal basketCost = (BigDecimal) p1;
        ShippingRateTaxResponse shippingRateTax = (ShippingRateTaxResponse) p2;
        g1.d_2.i(basketCost, "basketCost");
        g1.d_2.i(shippingRateTax, "shippingRate");
        // Shipping amount parsed with the BigDecimal string constructor; text that is not a number
        // throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(shippingRateTax.amount);
        // The total is basket plus shipping, for example 20.00 + 4.50 = 24.50.
        BigDecimal bigDecimalAdd = basketCost.add(bigDecimal);
        g1.d_2.h(bigDecimalAdd, "this.add(other)");
        return new TotalCost(basketCost, bigDecimal, bigDecimalAdd);
    }
}
