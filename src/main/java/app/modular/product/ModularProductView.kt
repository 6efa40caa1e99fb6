package app.modular.product

import android.content.Context
import android.util.AttributeSet
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.lazylist.renderVennTheme
import app.productview.state.ProductViewState
import app.ui.util.ScreenModule
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject

class ModularProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : AbstractModuleView(context, null, defStyleAttr, defStyleRes, 4),
    ScreenModule {
    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    // Scoped to the hosting fragment when there is one, otherwise to the activity
    private val modularProductViewViewModel by
        try {
            // findFragment throws IllegalStateException when this view is not inside a fragment,
            // which triggers the activity fallbacks.
            findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
        } catch (e: IllegalStateException) {
            when {
                // Hilt views built in a fragment get a wrapped context, so the activity is its
                // base context, assumed to be an AppCompatActivity.
                context is ViewComponentManager.FragmentContextWrapper ->
                    ((context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity)
                        .viewModels<ModularProductViewViewModel>()
                context is AppCompatActivity ->
                    (context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
                else -> error("Unknown context")
            }
        }

    override fun setup(moduleConfig: ModuleConfig) {
        // Clears content from an earlier setup call so repeated calls do not stack compose views.
        removeAllViews()

        addView(
            ComposeView(context).apply {
                setContent {
                    // Loading is the initial value until the view model emits, so no size is
                    // selected at first.
                    val uiState = modularProductViewViewModel.uiState.collectAsState(
                        ProductViewState.Loading,
                    )
                    // Only a Ready state provides a selected variation; every other state gives a
                    // null size name.
                    val sizes = (uiState.value as? ProductViewState.Ready)?.selectedVariation
                    renderVennTheme(vennConfig) {
                        SizeSelector(
                            text = sizes?.name,
                            theme = moduleConfig.attributes.theme,
                            onClick = {
                                moduleConfig.attributes.link?.let(buttonLinker::openLink)
                            },
                        )
                    }
                }
            },
        )
    }
}
