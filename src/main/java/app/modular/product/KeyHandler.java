package app.modular.product;

import android.view.KeyEvent;
import android.view.View;

import app.bookmarks.BookmarkUtils;
import com.lazyoaf.android.databinding.ViewMultiBidVariationBinding;
import com.blackcat.currencyedittext.CurrencyEditText;
import com.dorravex.library.product.ProductVariationConfig;

import java.math.BigDecimal;

public final class KeyHandler implements View.OnKeyListener {
    public final MultiBidVariationView cullWorker;
    public final ProductVariationConfig variation;

    public KeyHandler(MultiBidVariationView multiBidVariationView, ProductVariationConfig productVariationConfig) {
        this.cullWorker = multiBidVariationView;
        this.variation = productVariationConfig;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        MultiBidVariationView multiBidVariationView = this.cullWorker;
        ProductVariationConfig productVariationConfig = this.variation;
        multiBidVariationView.updateBidTooLow(productVariationConfig);
        ViewMultiBidVariationBinding expandableBinding = multiBidVariationView.binding;
        CurrencyEditText currencyEditText = expandableBinding.currencyEditText;
        BigDecimal bigDecimal = BookmarkUtils.getAmount(currencyEditText);
        ItemCache multiBidContext = multiBidVariationView.getMultiBidContext();
        VariationBid variationBid = multiBidContext.getEntries().get(productVariationConfig.variationId);
        if (variationBid != null) {
            multiBidContext.getEntries().put(productVariationConfig.variationId, variationBid.copy(bigDecimal, variationBid.getQuantity()));
        } else {
            multiBidContext.getEntries().put(productVariationConfig.variationId, new VariationBid(bigDecimal, 0));
        }
        return false;
    }
}
