/*
 * Builds the basket toolbar button that the scaffold passes to AndroidView as its factory, tinting
 * it with three colour resources and making it visible before returning it.
 */
package app.pdp

import android.content.Context
import com.lazyoaf.android.R
import com.dorravex.ui.views.BasketToolbarButtonView

object BasketIconFactory : (Context) -> BasketToolbarButtonView {
    override fun invoke(
        context: Context
    ) : BasketToolbarButtonView = BasketToolbarButtonView(context, null, 0, 0).apply {
        applyColors(
            context.getColor(R.color.plp_basket_icon_color),
            context.getColor(R.color.plp_basket_icon_text_color),
            context.getColor(R.color.plp_basket_icon_text_background_color)
        )
        setVisible(true)
    }

}
