/*
 * One click handler shared by three views, with kind fixed by whichever constructor ran. For the
 * two AttributesConfig kinds, it looks up the link at index in attributes.links and, if one is
 * found, opens it through the owning view's button linker. For the product grid kind, it calls
 * showCount on the grid's router with the product id and index. first and second hold different
 * types per kind, and onClick casts them back according to kind.
 */
package app.imagemodule;

import android.view.View;

import com.dorravex.library.product.Product;
import com.dorravex.library.storeInfo.LinkConfig;
import com.dorravex.model.config.AttributesConfig;

import java.util.List;

import app.config.BasketState;
import app.config.StoreLinkGateway;
import app.modular.product.VProductPhotoGrid;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    // 0: button stack link, 1: stacked image link, 2: product photo grid
    public final int kind;
    /**
     * Holds an AttributesConfig for kinds 0 and 1 and a VProductPhotoGrid for kind 2; onClick
     * casts it by kind, so only the constructors keep the type and kind consistent.
     */
    public final Object first;
    /**
     * For kinds 0 and 1 this is the position in attributes.links. For kind 2 it is passed to
     * the gallery (showCount) as the image to open at.
     */
    public final int index;
    /**
     * Holds a HorizontalButtonStackView for kind 0, a VStackImageView for kind 1 and a Product for
     * kind 2.
     */
    public final Object second;

    public ItemClickListener(AttributesConfig first, int index, VStackImageView second) {
        kind = 1;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    public ItemClickListener(AttributesConfig first, int index, HorizontalButtonStackView second) {
        kind = 0;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    /**
     * Argument order differs from the other constructors: the grid comes first and index last.
     */
    public ItemClickListener(VProductPhotoGrid first, Product second, int index) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    AttributesConfig attributes = (AttributesConfig) this.first;
                    int index = this.index;
                    HorizontalButtonStackView buttonStack = (HorizontalButtonStackView) this.second;
                    Intrinsics.checkNotNullParameter(attributes, "$attributes");
                    Intrinsics.checkNotNullParameter(buttonStack, "this$0");
                    List<LinkConfig> links = attributes.links;
                    LinkConfig config;
                    // A null links list and an index outside the list both give a null config, and
                    // the click then does nothing. getOrNull returns null for negative or
                    // too-large indexes, so index 3 on a two-link list opens nothing.
                    if (links == null) {
                        config = null;
                    } else {
                        config = CollectionsKt.getOrNull(links, index);
                    }
                    if (config != null) {
                        // The basket state passed along is always
                        // BasketState.EmptyBasket.INSTANCE.
                        buttonStack.getButtonLinker().openLink(config, BasketState.EmptyBasket.INSTANCE);
                    }
                    return;
                }
            case 1:
                {
                    AttributesConfig attributes = (AttributesConfig) this.first;
                    int index = this.index;
                    VStackImageView stackImageView = (VStackImageView) this.second;
                    int stability = VStackImageView.STABILITY;
                    Intrinsics.checkNotNullParameter(attributes, "$attributes");
                    Intrinsics.checkNotNullParameter(stackImageView, "this$0");
                    List<LinkConfig> links = attributes.links;
                    LinkConfig config;
                    if (links == null) {
                        config = null;
                    } else {
                        config = CollectionsKt.getOrNull(links, index);
                    }
                    // Same guard as kind 0: a missing list or an out-of-range index makes the
                    // click a no-op.
                    if (config != null) {
                        stackImageView.getButtonLinker().openLink(config, BasketState.EmptyBasket.INSTANCE);
                    }
                    return;
                }
            // Kind 2 reaches here, as would any other value, though the constructors only ever set
            // 0, 1 or 2.
            default:
                {
                    VProductPhotoGrid vProductPhotoGrid = (VProductPhotoGrid) this.first;
                    Product product = (Product) this.second;
                    int i = this.index;
                    VProductPhotoGrid.Companion companion = VProductPhotoGrid.Companion;
                    Intrinsics.checkNotNullParameter(vProductPhotoGrid, "this$0");
                    Intrinsics.checkNotNullParameter(product, "$product");
                    // index goes to showCount unchanged, with no bounds check in this class, and
                    // product.id identifies the product.
                    vProductPhotoGrid.getRouter().showCount(product.id, i);
                    return;
                }
        }
    }
}
