/*
 * Supplies the stored activity's default ViewModelProvider.Factory whenever invoked, rather than
 * capturing it up front.
 */
package app.modular.product

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactorySupplier2(
    val activity: ComponentActivity
) : () -> ViewModelProvider.Factory{

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
