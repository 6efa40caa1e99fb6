package app.modular.product;

/**
 * AbstractModuleView casts to this for variant 16; injects VRichProductDescription.
 */
public interface RichDescriptionInjector {
    public void inject(VRichProductDescription vRichProductDescription);
}
