/*
 * An interface for building module views; callers choose between a config-driven view and one
 * bound to a single product.
 */
package app.module

import android.content.Context
import android.view.View
import com.dorravex.library.product.Product
import com.dorravex.model.config.ModuleConfig

/**
 * Builds the view of a config module. createModuleView sets the view up with its config when
 * shouldSetup is true (and the view is a ScreenModule); createCustomViewWithProduct builds the
 * view bound to one product.
 */
interface ModuleFactory {
    /**
     * shouldSetup defaults to true for Kotlin callers only; Java callers see one method and must
     * pass all three arguments.
     */
    fun createModuleView(moduleConfig: ModuleConfig, context: Context, shouldSetup: Boolean = true): View

    fun createCustomViewWithProduct(context: Context?, product: Product): View
}
