package app.modular.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for many module views. The variant picks both the injector and the class this instance is
 * cast to, so a subclass must pass its own variant; a mismatch throws ClassCastException.
 */
public abstract class AbstractModuleView extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;
    public boolean injected = false;
    // Selects which concrete view this instance is and therefore which injector is used
    public final int variant;

    public AbstractModuleView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int variant) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The variant must be set before injectIfNeeded, which switches on it. Injection runs
        // during construction, before the subclass constructor body.
        this.variant = variant;
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Created lazily, with no lock, unlike the fragment bases.
     */
    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void injectIfNeeded() {
        // Variants 0 to 16 map to fixed injector and view pairs. Any other value, including a
        // negative one, uses ConfigInjector with ProductDescriptionView. Each case sets the flag
        // first, so repeat calls do nothing.
        switch (variant) {
            case 0:
                if (!injected) {
                    injected = true;
                    ((ProductInjector) generatedComponent()).inject((MultiBidVariationView) this);
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    ((ReviewInjector) generatedComponent()).inject((ProductCellTagView) this);
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    ((ProductViewInjector) generatedComponent()).inject((VColourPicker) this);
                }
                return;
            case 3:
                if (!injected) {
                    injected = true;
                    ((DetailsInjector) generatedComponent()).inject((CountdownView) this);
                }
                return;
            case 4:
                if (!injected) {
                    injected = true;
                    ((BannerInjector) generatedComponent()).inject((ModularProductView) this);
                }
                return;
            case 5:
                if (!injected) {
                    injected = true;
                    ((BasketInjector) generatedComponent()).inject((VExpandingTextView) this);
                }
                return;
            case 6:
                if (!injected) {
                    injected = true;
                    ((PickerInjector) generatedComponent()).inject((VFixedWidthButton) this);
                }
                return;
            case 7:
                if (!injected) {
                    injected = true;
                    ((BidFragmentInjector) generatedComponent()).inject((ProductGalleryView) this);
                }
                return;
            case 8:
                if (!injected) {
                    injected = true;
                    ((ProductDetailInjector) generatedComponent()).inject((GalleryImageView) this);
                }
                return;
            case 9:
                if (!injected) {
                    injected = true;
                    ((ShareInjector) generatedComponent()).inject((MultiBidPickerView) this);
                }
                return;
            case 10:
                if (!injected) {
                    injected = true;
                    ((RouteInjector) generatedComponent()).inject((ProductInfoBarView) this);
                }
                return;
            case 11:
                if (!injected) {
                    injected = true;
                    ((BidViewInjector) generatedComponent()).inject((VProductPhotoGrid) this);
                }
                return;
            case 12:
                if (!injected) {
                    injected = true;
                    ((GalleryInjector) generatedComponent()).inject((ProductPriceBar) this);
                }
                return;
            case 13:
                if (!injected) {
                    injected = true;
                    ((LinkInjector) generatedComponent()).inject((ProductQuantityPicker) this);
                }
                return;
            case 14:
                if (!injected) {
                    injected = true;
                    ((ProductCardInjector) generatedComponent()).inject((ProductTagsView) this);
                }
                return;
            case 15:
                if (!injected) {
                    injected = true;
                    ((ImageInjector) generatedComponent()).inject((ReviewCardsView) this);
                }
                return;
            case 16:
                if (!injected) {
                    injected = true;
                    ((RichDescriptionInjector) generatedComponent()).inject((VRichProductDescription) this);
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    ((ConfigInjector) generatedComponent()).inject((ProductDescriptionView) this);
                }
                return;
        }
    }

}
