package app.modular.product;

/**
 * HiltBottomSheet casts its component to this to inject ProductFragment, the variation selector
 * tray.
 */
public interface SheetInjector {
    public void inject(ProductFragment productFragment);
}
