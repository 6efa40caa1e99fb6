/*
 * A zero-argument function that returns the activity's default ViewModelProvider.Factory, reading
 * it from the activity on each call instead of at construction.
 */
package app.imagemodule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ActivityViewModelFactoryLambda(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = activity.defaultViewModelProviderFactory
        return factory
    }
}
