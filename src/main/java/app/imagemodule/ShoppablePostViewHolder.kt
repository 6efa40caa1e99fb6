/*
 * Holds one inflated shoppable-post row and exposes its root layout and image view to
 * InstagramPostAdapter. It also keeps the module config and navigator for the click handler set on
 * the root.
 */
package app.imagemodule

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.inflateView
import app.homepage.AppNavigator
import app.homepage.ClickHandler
import com.lazyoaf.android.R
import com.dorravex.android.network.ShoppableInstagramPost
import com.dorravex.model.config.ModuleConfig

class ShoppablePostViewHolder(
    view: View,
    val moduleConfig: ModuleConfig,
    val router: AppNavigator
) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var post: ShoppableInstagramPost
    /**
     * The inflated layout must contain rootLayout and imageView, or construction fails on the null
     * lookup.
     */
    val rootLayout: ConstraintLayout = view.findViewById(R.id.rootLayout)
    val imageView: ImageView = view.findViewById(R.id.imageView)

    init {
        val clickHandler = ClickHandler(this)
        rootLayout.setOnClickListener(clickHandler)
    }

    companion object {
        fun create(
            viewGroup: ViewGroup,
            moduleConfig: ModuleConfig,
            router: AppNavigator
        ): ShoppablePostViewHolder {
            return ShoppablePostViewHolder(
                viewGroup.inflateView(R.layout.view_holder_four_sixty),
                moduleConfig,
                router
            )
        }
    }
}
