/*
 * An extension that sets a view's horizontal padding from the store theme and leaves its vertical
 * padding unchanged.
 */
package app.layout

import android.view.View
import android.view.ViewGroup
import app.config.StoreConfig
import app.startscreen.dpToPx

/**
 * Pads a product list on its start and end by the configured list cell spacing (8 dp when none is
 * configured), for lists that get no spacing decoration. A view group keeps drawing its children
 * into the padding, so rows scroll to the edge.
 */
fun View.applyPadding(vennConfig: StoreConfig) {
    // Example: a cellSpacing of 12 passes 12 through dpToPx, and that result goes on both start
    // and end; start and end follow layout direction.
    val spacing = (vennConfig.theme.productList?.listTheme?.cellSpacing ?: 8).dpToPx()
    setPaddingRelative(spacing, paddingTop, spacing, paddingBottom)
    (this as? ViewGroup)?.clipToPadding = false
}
