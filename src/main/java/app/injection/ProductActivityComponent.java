package app.injection;

import com.dorravex.android.ui.product.ProductActivity;

/**
 * Injection component to inject {@link ProductActivity} with DI related dependencies.
 */
public interface ProductActivityComponent {

    /**
     * Injects all the dependencies into {@link ProductActivity}.
     *
     * @param productActivity {@link ProductActivity}
     */
    void injectProductActivity(ProductActivity productActivity);
}
