/*
 * Hosts a Compose cell inside a FrameLayout so that it can act as a ProductCellRenderer.
 * setComposable installs the content. bind pushes the product state and listener into a state flow
 * that the composition collects, and the content is drawn only once a Ready state exists.
 */
package app.productcell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.product.options.ProductState
import kotlinx.coroutines.flow.MutableStateFlow

class ProductCellView2(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, null, defStyle), ProductCellRenderer {

    sealed class ProductCellState {
        object Empty : ProductCellState()

        data class Ready(val productState: ProductState, val interactionListener: ProductInteractionListener) :
            ProductCellState()
    }

    /**
     * Starts Empty, so nothing is drawn until bind is called. A bind with a different state or
     * listener replaces the value.
     */
    private val state = MutableStateFlow<ProductCellState>(ProductCellState.Empty)

    private val composeView = ComposeView(context).apply {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    init {
        addView(composeView)
    }

    fun setComposable(content: @Composable (ProductState, ProductInteractionListener) -> Unit) {
        composeView.setContent {
            MaterialTheme {
                CellContent(content)
            }
        }
    }

    @Composable
    private fun CellContent(content: @Composable (ProductState, ProductInteractionListener) -> Unit) {
        // Reads the flow as Compose state, so later bind calls recompose this content with the new
        // values.
        val currentState = state.collectAsState().value
        when (currentState) {
            is ProductCellState.Ready -> content(currentState.productState, currentState.interactionListener)
            else -> Unit
        }
    }

    override fun bind(productState: ProductState, interactionListener: ProductInteractionListener) {
        state.value = ProductCellState.Ready(productState, interactionListener)
    }

    override val view: View
        get() = this
}
