package app.imagemodule;

/**
 * Injects the view whose viewType is 5 in ComponentFrameLayout.injectOnce.
 */
public interface ColorInjector {
    public void injectColor(ImageGridView item);
}
