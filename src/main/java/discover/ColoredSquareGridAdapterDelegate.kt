/*
 * Binds a colored square grid row: finds the grid view once per holder and hands it the model's
 * grid items on each bind.
 */
package discover

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.ColoredSquareGridView

val ColoredSquareGridAdapterDelegate: AdapterDelegateViewHolder<DiscoverMoreAdapterModel>.() ->
Unit = {
    val view = findViewById<ColoredSquareGridView>(R.id.coloredSquareGridView)

    bind {
        view.setItems(item.gridItems)
    }
}
