/*
 * Supplies an activity's ViewModelStore through a zero-argument function, reading the activity
 * property each time it runs.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreHolder(
    private val activity: ComponentActivity,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
