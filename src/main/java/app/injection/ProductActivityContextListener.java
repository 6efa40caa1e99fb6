/*
 * Injects a ProductHiltActivity's dependencies through its generated component once a context
 * becomes available.
 */
package app.injection;

import android.content.Context;

import com.dorravex.android.ui.product.ProductActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link ProductActivity} the first time a context becomes available.
 */
public class ProductActivityContextListener implements OnContextAvailableListener {

  public final ProductHiltActivity activity;

  public ProductActivityContextListener(ProductHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before injecting, so later context callbacks skip injection. The cast to
    // ProductActivity throws for any other subclass.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((ProductActivityComponent) this.activity.generatedComponent()).injectProductActivity((ProductActivity) this.activity);
    }
  }
}
