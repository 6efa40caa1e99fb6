/*
 * BaseModuleView casts its generated component to this type to inject text boxes.
 */
package app.imagemodule;

/**
 * Injects a VTextBox (see BaseModuleView.inject).
 */
public interface TextBoxInjector {
    public void injectTextBox(VTextBox item);
}
