package app.modular.product;

/**
 * HiltBottomSheet casts its component to this to inject VariationSelectorBottomSheet.
 */
public interface SheetInjector {
    public void inject(VariationSelectorBottomSheet variationSelectorBottomSheet);
}
