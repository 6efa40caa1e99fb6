package app.imagemodule;

/**
 * Injects the view whose viewType is 10 in ComponentFrameLayout.injectOnce.
 */
public interface ItemInjector {
    public void injectItem(ImageCarouselView2 item);
}
