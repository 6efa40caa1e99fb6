/*
 * Focus listener bound to one variation of a MultiBidVariationView. When the watched view loses
 * focus, it asks that view to recheck whether the bid for the stored variation is too low; gaining
 * focus does nothing.
 */
package app.modular.product;

import android.view.View;

import com.dorravex.library.product.ProductVariationConfig;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final MultiBidVariationView cullWorker;
    public final ProductVariationConfig variation;

    public FocusChangeHandler(MultiBidVariationView multiBidVariationView, ProductVariationConfig productVariationConfig) {
        this.cullWorker = multiBidVariationView;
        this.variation = productVariationConfig;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MultiBidVariationView multiBidVariationView = this.cullWorker;
        ProductVariationConfig productVariationConfig = this.variation;
        if (!z) {
            multiBidVariationView.updateBidTooLow(productVariationConfig);
        }
    }
}
