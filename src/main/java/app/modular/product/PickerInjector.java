package app.modular.product;

/**
 * AbstractModuleView casts to this for variant 6; injects LinkFooterView.
 */
public interface PickerInjector {
    public void inject(LinkFooterView linkFooterView);
}
