/*
 * AbstractModuleView uses this for variant 9, passing a MultiBidPickerView.
 */
package app.modular.product;

public interface ShareInjector {
    public void inject(MultiBidPickerView multiBidPickerView);
}
