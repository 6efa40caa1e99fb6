/*
 * Combines a basket cost with a shipping rate response into a TotalCost that holds the basket
 * cost, the shipping amount and their sum. The shared INSTANCE serves as the BiFunction that pairs
 * the two values in RxJava streams.
 */
package app.checkout;

import com.dorravex.android.network.ShippingRateTaxResponse;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class BasketCostCombiner implements BiFunction<BigDecimal, ShippingRateTaxResponse, TotalCost> {
    public static final BasketCostCombiner INSTANCE = new BasketCostCombiner();

    @Override
    public final TotalCost apply(BigDecimal p1, ShippingRateTaxResponse p2) {
        BigDecimal basketCost = p1;
        ShippingRateTaxResponse shippingRateTax = p2;
        Intrinsics.checkNotNullParameter(basketCost, "basketCost");
        Intrinsics.checkNotNullParameter(shippingRateTax, "shippingRate");
        BigDecimal bigDecimal = new BigDecimal(shippingRateTax.amount);
        // BigDecimal add keeps the larger scale of the two operands, so 40.0 plus 5.99 gives a
        // total of 45.99.
        BigDecimal bigDecimalAdd = basketCost.add(bigDecimal);
        Intrinsics.checkNotNullExpressionValue(bigDecimalAdd, "this.add(other)");
        return new TotalCost(basketCost, bigDecimal, bigDecimalAdd);
    }
}
