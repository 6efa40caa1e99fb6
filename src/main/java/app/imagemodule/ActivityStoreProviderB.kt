/*
 * A no-argument function that reads the held activity's viewModelStore every time it is called.
 */
package app.imagemodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProviderB(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
