package app.modular.product;

import android.view.View;

import app.config.BasketState;
import app.config.StoreLinkGateway;
import app.pdp.buttons.ProductCellView2;
import app.productcell.ProductInteractionListener;
import app.ui.util.BasketDialogListener;
import com.dorravex.library.product.Product;
import com.dorravex.library.product.ProductVariationConfig;
import com.dorravex.library.storeInfo.LinkConfig;
import com.lazyoaf.android.databinding.ViewVProductQuantityPickerBinding;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * One listener for several click actions. The type, set only by the constructors, fixes how target
 * and argument are cast. VProductPhotoGrid gets type 2, ProductQuantityPicker gets type 3, and
 * type 4 reaches the default branch.
 */
public final class ProductCellClickListener implements View.OnClickListener {
    // Selects the click action and the types of target and argument
    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                GalleryImageView galleryImageView = (GalleryImageView) this.target;
                String productId = (String) this.argument;
                galleryImageView.getRouter().openProduct(productId, false);
                return;
            }
            case 1: {
                MultiBidPickerView multiBidPickerView = (MultiBidPickerView) this.target;
                Product product = (Product) this.argument;
                boolean bidsValid = true;
                // A bid whose variation id is not in product.variations is skipped. A bid equal to
                // the price passes; only a strictly lower bid fails.
                for (Map.Entry<String, VariationBid> entry
                        : multiBidPickerView.getMultiBidContext().getEntries().entrySet()) {
                    Iterator<ProductVariationConfig> iterator = product.variations.iterator();
                    ProductVariationConfig variation = null;
                    while (iterator.hasNext()) {
                        ProductVariationConfig candidate = iterator.next();
                        if (Objects.equals(candidate.variationId, entry.getKey())) {
                            variation = candidate;
                            break;
                        }
                    }
                    if (variation != null) {
                        BigDecimal amount = entry.getValue().getBidAmount();
                        // A bid below the variation's price makes the whole multi-bid invalid
                        if (amount.compareTo(new BigDecimal(String.valueOf(variation.price))) < 0) {
                            bidsValid = false;
                        }
                    }
                }
                // Requires valid bids and approval. The total sums amount times quantity: 12.50 ×
                // 2 + 5.00 × 1 = 30.00. A zero total, including one from an empty bid map, opens
                // nothing.
                if (bidsValid && multiBidPickerView.getCustomerApprovalService().isEnabled()) {
                    long zero = 0;
                    BigDecimal total = BigDecimal.valueOf(zero);
                    for (VariationBid variationBid
                            : multiBidPickerView.getMultiBidContext().getEntries().values()) {
                        BigDecimal bidTotal = variationBid.getBidAmount().multiply(
                                BigDecimal.valueOf(variationBid.getQuantity()));
                        total = total.add(bidTotal);
                    }
                    if (total.compareTo(BigDecimal.valueOf(zero)) > 0) {
                        multiBidPickerView.getRouter().openAuctionBid(product.id, total);
                    }
                }
                return;
            }
            case 2: {
                VProductPhotoGrid photoGrid = (VProductPhotoGrid) this.target;
                Product product = (Product) this.argument;
                photoGrid.getRouter().openProduct(product.id, false);
                return;
            }
            case 3: {
                ProductQuantityPicker quantityPicker = (ProductQuantityPicker) this.target;
                LinkConfig linkConfig = (LinkConfig) this.argument;
                StoreLinkGateway buttonLinker = quantityPicker.getButtonLinker();
                ViewVProductQuantityPickerBinding binding = quantityPicker.binding;
                // The quantity is read at click time, not when the listener was built.
                int currentQuantity =
                        binding.quantityPickerView.getCurrentQuantity();
                buttonLinker.openLink(linkConfig, new BasketState.BasketQuantity(currentQuantity));
                return;
            }
            default: {
                ProductInteractionListener interactionListener =
                        (ProductInteractionListener) this.target;
                ProductCellView2.DescriptionViewConfig descriptionViewConfig =
                        (ProductCellView2.DescriptionViewConfig) this.argument;
                interactionListener.onProductClicked(descriptionViewConfig.getProductState(), 0);
                return;
            }
        }
    }

    public ProductCellClickListener(GalleryImageView target, String argument) {
        this.type = 0;
        this.target = target;
        this.argument = argument;
    }

    public ProductCellClickListener(MultiBidPickerView target, Product argument) {
        this.type = 1;
        this.target = target;
        this.argument = argument;
    }

    public ProductCellClickListener(ProductQuantityPicker target, LinkConfig argument) {
        this.type = 3;
        this.target = target;
        this.argument = argument;
    }

    public ProductCellClickListener(VProductPhotoGrid target, Product argument) {
        this.type = 2;
        this.target = target;
        this.argument = argument;
    }

    public ProductCellClickListener(ProductInteractionListener target,
                                    ProductCellView2.DescriptionViewConfig argument) {
        this.type = 4;
        this.target = target;
        this.argument = argument;
    }
}
