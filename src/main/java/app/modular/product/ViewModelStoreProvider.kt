/*
 * Returns the activity's own ViewModelStore on each invoke, letting the activity serve as a
 * Function0 store source.
 */
package app.modular.product

import androidx.activity.ComponentActivity

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
