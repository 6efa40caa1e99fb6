package discover

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.lazyoaf.android.R

/**
 * The discover list: category rows, two-cell category grid rows and the coloured square grid.
 * With selectable set, a tapped category opens its products directly.
 */
fun discoverAdapter(selectable: Boolean): ListDelegationAdapter<List<DiscoverAdapterModel>> =
    ListDelegationAdapter(
        adapterDelegate<CategoryAdapterModel, DiscoverAdapterModel>(
            layout = R.layout.view_holder_category_row,
            layoutInflater = LayoutViewInflater,
            block = CategoryRowAdapterDelegate(selectable),
        ),
        adapterDelegate<CategoryGridAdapterModel, DiscoverAdapterModel>(
            layout = R.layout.view_holder_category_grid_row,
            on = SquareModelPredicate,
            layoutInflater = GridLayoutInflater,
            block = CategoryGridCellAdapterDelegate(selectable),
        ),
        adapterDelegate<DiscoverMoreAdapterModel, DiscoverAdapterModel>(
            layout = R.layout.view_holder_colored_square_grid,
            on = MoreModelPredicate,
            layoutInflater = LayoutViewInflater,
            block = ColoredSquareGridAdapterDelegate,
        ),
    )
