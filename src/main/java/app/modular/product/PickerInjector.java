package app.modular.product;

/**
 * AbstractModuleView casts to this for variant 6; injects VFixedWidthButton.
 */
public interface PickerInjector {
    public void inject(VFixedWidthButton vFixedWidthButton);
}
