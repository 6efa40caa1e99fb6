/*
 * Static helpers for bookmark and product views: text effects, money conversion between BigDecimal
 * and the raw long held by a currency field, discount and rounding math, and list padding taken
 * from store config. The helpers share no state, so each can be called on its own.
 */
package app.bookmarks;

import android.graphics.BlurMaskFilter;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blackcat.currencyedittext.CurrencyEditText;
import com.dorravex.library.product.ProductVariationConfig;
import com.dorravex.model.config.BorderType;

import app.config.StoreConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import app.startscreen.DensityUtils;

public final class BookmarkUtils {

    public static final void applyBlur(TextView textView) {
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so the mask filter set below is drawn by the
        // software renderer.
        textView.setLayerType(1, null);
        // Blur radius scales with the text size: 36 px text gives a 12 px radius.
        float radius = ((float)textView.getTextSize() / 3);
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        TextPaint paint = textView.getPaint();
        paint.setMaskFilter(filter);
    }

    public static final BigDecimal getAmount(CurrencyEditText editText) {
        // The field holds the amount as a whole count of its smallest unit; raw 1234 with 2
        // decimal digits is divided by 100 to give 12.34. A power of ten always divides exactly,
        // so the unscaled divide does not throw.
        BigDecimal divisor = BigDecimal.valueOf((long)Math.pow(10.0, editText.getDecimalDigits()));
        BigDecimal rawValue = BigDecimal.valueOf(editText.getRawValue());

        BigDecimal amount = rawValue.divide(divisor);
        return amount;
    }

    public static final String getDiscountPercentage(ProductVariationConfig productVariationConfig) {
        // Prices go through String.valueOf so the BigDecimal carries the short decimal form rather
        // than the exact binary double.
        BigDecimal price = new BigDecimal(String.valueOf(productVariationConfig.price));
        Double originalPriceValue = productVariationConfig.originalPrice;
        BigDecimal originalPrice;
        if (originalPriceValue != null) {
            double it = originalPriceValue.doubleValue();
            originalPrice = new BigDecimal(String.valueOf(it));
        } else {
            originalPrice = null;
        }

        // A missing original price becomes 1, not the current price.
        if (null == originalPrice) {
            originalPrice = BigDecimal.valueOf(1);
        }

        // Percentage off, with the ratio rounded to two places first: price 30 and original 40
        // give 0.75, then 75, then 25. A zero or negative original yields 0.
        BigDecimal discount = (originalPrice.compareTo( BigDecimal.ZERO ) > 0) ? BigDecimal.valueOf((long)100).subtract(price.divide(originalPrice, 2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf((long)100))): BigDecimal.ZERO;

        // intValue drops any fraction; a price above the original, such as 50 against 40, gives
        // 1.25, then 125, and so returns -25.
        return String.valueOf(discount.intValue());
    }

    public static final double round(double value, int decimalPlaces) {
        // A negative scale is rejected with IllegalArgumentException.
        if (!(decimalPlaces >= 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Going through Double.toString rounds the decimal form: 2.675 becomes 2.68 here, where
        // the exact binary double would round to 2.67.
        BigDecimal bd = new BigDecimal(Double.toString(value)).setScale(decimalPlaces, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static final void setAmount(CurrencyEditText editText, BigDecimal value) {
        if (value == null) {
            return;
        }
        // Inverse of getAmount: 12.34 with 2 digits becomes 1234, and toBigInteger truncates, so
        // 12.345 also becomes 1234.
        double multiplier = Math.pow(10.0, editText.getDecimalDigits());

        BigDecimal scaled = value.multiply(new BigDecimal(String.valueOf(multiplier)));
        editText.setValue(scaled.toBigInteger().longValue());
    }

    // Horizontal padding is dropped for edge-to-edge lists and multi-column grids; explicit values override the defaults.
    public static final void applyListPadding(RecyclerView recyclerView, StoreConfig vennConfig, Integer verticalPadding,
            Integer horizontalPadding, Integer spanCount) {
        boolean edgeToEdge = vennConfig.getInfoConfig().edgeToEdgeLists;
        int vertical = 0;
        int horizontal;
        // A null span count counts as 0, so only a grid with more than one column drops the
        // horizontal padding.
        if (edgeToEdge || (spanCount == null ? 0 : spanCount.intValue()) > 1) {
            horizontal = 0;
        } else {
            horizontal = DensityUtils.dpToPx(8);
        }
        // Vertical padding of 8 dp applies only when lists are not edge to edge; otherwise it
        // stays 0.
        if (!vennConfig.getInfoConfig().edgeToEdgeLists) {
            vertical = DensityUtils.dpToPx(8);
        }
        // Explicit values are in dp and replace the computed ones, even when they are zero.
        if (verticalPadding != null) {
            vertical = DensityUtils.dpToPx(verticalPadding);
        }
        if (horizontalPadding != null) {
            horizontal = DensityUtils.dpToPx(horizontalPadding);
        }
        recyclerView.setPadding(horizontal, vertical, horizontal, vertical);
    }

    public static void applyListPadding$default(RecyclerView recyclerView, StoreConfig vennConfig, Integer verticalPadding,
            Integer horizontalPadding, Integer spanCount, int mask) {
        // Follows the Kotlin default-argument pattern: bit 2 of the mask discards the vertical
        // value and bit 4 the horizontal one, while the span count is always passed as null.
        applyListPadding(recyclerView, vennConfig, (mask & 2) != 0 ? null : verticalPadding,
                (mask & 4) != 0 ? null : horizontalPadding, null);
    }

    public static final BorderType toBorderType(String value) {
        // Only the exact string bottom maps to Bottom; null or any other value gives Box.
        return Objects.equals(value, "bottom") ? BorderType.Bottom : BorderType.Box;
    }

    public static final void applyStrikeThrough(TextView textView) {
        // 0x10 is Paint.STRIKE_THRU_FLAG, and OR-ing it keeps the flags already set.
        textView.setPaintFlags(textView.getPaintFlags() | 0x10);
    }

}
