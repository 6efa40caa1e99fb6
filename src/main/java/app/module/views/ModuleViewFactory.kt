package app.module.views

import android.content.Context
import android.view.View
import app.imagemodule.BlogCarouselView
import app.imagemodule.BookmarksRowView
import app.imagemodule.CategoriesCarouselView
import app.imagemodule.CategoryGridView
import app.imagemodule.ExpandingLinkListView
import app.imagemodule.FourSixtyView
import app.imagemodule.FullWidthBannerView
import app.imagemodule.HorizontalButtonStackView
import app.imagemodule.ImageCarouselView2
import app.imagemodule.ImageGridView
import app.imagemodule.ImageWithPaddingView
import app.imagemodule.PlaceholderView
import app.imagemodule.ProductGridView
import app.imagemodule.SlidingButtonBarView
import app.imagemodule.SpacerView
import app.imagemodule.VStackImageView
import app.imagemodule.VProductRecommendations
import app.imagemodule.VTextBox
import app.imagemodule.VariationSelectorView
import app.imagemodule.VideoPlayerView
import app.injection.OutfitPickerView
import app.modular.product.CountdownView
import app.modular.product.LinkFooterView
import app.modular.product.ModularProductView
import app.modular.product.MultiBidPickerView
import app.modular.product.ProductGalleryView
import app.modular.product.ProductInfoBarView
import app.modular.product.ProductPriceBar
import app.modular.product.ProductQuantityPicker
import app.modular.product.ProductTagsView
import app.modular.product.ReviewCardsView
import app.modular.product.VColourPicker
import app.modular.product.VExpandingTextView
import app.modular.product.VProductPhotoGrid
import app.modular.product.VRichProductDescription
import app.ui.util.ScreenModule
import com.dorravex.android.ui.module.widget.VCategoryRow
import com.dorravex.library.product.Product
import com.dorravex.model.config.ModuleConfig
import app.module.ModuleFactory

/**
 * Maps a module config's type string to a new view instance, one per call.
 */
class ModuleViewFactory: ModuleFactory {
    /**
     * Type names match exactly and are case-sensitive, so "vtextbox" falls to the placeholder.
     * Several names map to differently named views, such as VDropdownVariationSelector to
     * ModularProductView and VFixedWidthButton to LinkFooterView. Any unknown or new type yields a
     * PlaceholderView rather than throwing, so a missing branch shows up only as a placeholder on
     * screen.
     */
    override fun createModuleView(
        moduleConfig: ModuleConfig,
        context: Context,
        shouldSetup: Boolean
    ): View = when(moduleConfig.type) {
        "VTextBox" -> VTextBox(context)
        "VImageWithPadding" -> ImageWithPaddingView(context)
        "VVideoPlayer" -> VideoPlayerView(context)
        "VStackImage" -> VStackImageView(context)
        "VFullWidthBanner" -> FullWidthBannerView(context)
        "VGallery" -> ProductGalleryView(context)
        "VProductInfoBar" -> ProductInfoBarView(context)
        "VColourPicker" -> VColourPicker(context)
        "VSpacer" -> SpacerView(context)
        "VRichProductDescription" -> VRichProductDescription(context)
        "VReviewCards" -> ReviewCardsView(context)
        "VProductTags" -> ProductTagsView(context)
        "VProductPriceBar" -> ProductPriceBar(context)
        "VDropdownVariationSelector" -> ModularProductView(context)
        "VSingleVariationSelector" -> VariationSelectorView(context)
        "VMultiBidPicker" -> MultiBidPickerView(context)
        "VProductQuantityPicker" -> ProductQuantityPicker(context)
        "VFixedWidthButton" -> LinkFooterView(context)
        "VHorizontalStackButton" -> HorizontalButtonStackView(context)
        "VSlidingButtonBar" -> SlidingButtonBarView(context)
        "VImageCarousel" -> ImageCarouselView2(context)
        "VCustomImageGrid" -> ImageGridView(context)
        "VCategoryGrid" -> CategoryGridView(context)
        "VCategoriesCarousel" -> CategoriesCarouselView(context)
        "VExpandingLinkList" -> ExpandingLinkListView(context)
        "VCategoryRow" -> VCategoryRow(context)
        "VProductPhotoGrid" -> VProductPhotoGrid(context)
        "VExpandingTextView" -> VExpandingTextView(context)
        "VFourSixty" -> FourSixtyView(context)
        "VProductGrid" -> ProductGridView(context)
        "VProductRecommendations" -> VProductRecommendations(context)
        "VCountdown" -> CountdownView(context)
        "VBookmarksRow" -> BookmarksRowView(context)
        "VBlogCarousel" -> BlogCarouselView(context)
        else -> PlaceholderView(context)
    }.apply {
        // Only views implementing ScreenModule get the config, and only when shouldSetup is true;
        // otherwise the caller must call setup itself before the view shows content.
        if (this is ScreenModule && shouldSetup) setup(moduleConfig)
    }

    /**
     * Builds an OutfitPickerView bound to the given product; the context is passed through
     * unchecked even when null.
     */
    override fun createCustomViewWithProduct(context: Context?, product: Product): View {
        return OutfitPickerView(context!!).apply {
            setupWithProduct(product)
        }
    }
}
