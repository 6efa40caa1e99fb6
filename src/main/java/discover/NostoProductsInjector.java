/*
 * Injection entry point that supplies a NostoProductsActivity's dependencies.
 */
package discover;

import com.dorravex.android.ui.discover.NostoProductsActivity;

public interface NostoProductsInjector {
    void inject(NostoProductsActivity activity);
}
