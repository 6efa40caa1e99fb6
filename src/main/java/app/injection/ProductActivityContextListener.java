package app.injection;

import android.content.Context;

import com.dorravex.android.ui.product.ProductActivity;

/**
 * Injects {@link ProductActivity} the first time a context becomes available.
 */
public class ProductActivityContextListener implements f.b_2 {

  public final ProductHiltActivity activity;

  public ProductActivityContextListener(ProductHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // Skips injection if it already ran, so later context-available callbacks leave the injected
    // fields untouched.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((ProductActivityComponent) this.activity.c()).injectProductActivity((ProductActivity) this.activity);
    }
  }
}
