/*
 * Injects a CategoryActivity once its context becomes available; the Hilt activity base registers
 * it for that. It checks and sets the activity's injected flag, then casts the generated component
 * to CategoryActivityInjector and injects. The cast of the base to CategoryActivity assumes that
 * is the concrete class.
 */
package app.category;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorravex.android.ui.category.CategoryActivity;

public class InjectOnContextAvailableListener implements OnContextAvailableListener {
    public final HiltCategoryActivityBase activity;

    public InjectOnContextAvailableListener(HiltCategoryActivityBase hiltCategoryActivityBase) {
        this.activity = hiltCategoryActivityBase;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((CategoryActivityInjector) this.activity.generatedComponent()).inject((CategoryActivity) this.activity);
        }
    }
}
