package app.injection;

/**
 * Injection component to inject {@link ProductCardView} with DI related dependencies.
 */
public interface ProductViewComponent {

    /**
     * Injects all the dependencies into {@link ProductCardView}.
     *
     * @param productView {@link ProductCardView}
     */
    void injectProductView(ProductCardView productView);
}
