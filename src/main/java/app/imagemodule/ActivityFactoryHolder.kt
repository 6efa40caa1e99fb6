/*
 * Returns the activity's default ViewModelProvider.Factory from a no-argument function, reading it
 * afresh from the held activity each time.
 */
package app.imagemodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryHolder(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
