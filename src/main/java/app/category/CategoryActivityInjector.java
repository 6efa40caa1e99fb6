/*
 * Contract a generated component implements to inject a CategoryActivity's fields.
 */
package app.category;

import com.dorravex.android.ui.category.CategoryActivity;

public interface CategoryActivityInjector {
    void inject(CategoryActivity categoryActivity);
}
