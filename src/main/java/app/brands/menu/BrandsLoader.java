package app.brands.menu;

import com.dorravex.model.config.CategoryMenuItem;
import com.dorravex.presentation.brands.BrandsViewModel;

import app.instagram.base.BrandMenuFilter;

import operators.CombineArgs;

import app.imagemodule.ConfigSelectorFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import reactive.Flow;
import reactive.FlowDefaults;

import functions.Action2;
import functions.ResultConsumer;

/**
 * With kind 1, onResult treats its argument as a load error; any other kind treats it as a ready
 * state. loadParents ignores kind.
 */
public final class BrandsLoader implements Action2, ResultConsumer {

    public final BrandsViewModel viewModel;

    public final int kind;

    public BrandsLoader(BrandsViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public Object loadParents(Object o) {
        BrandsViewModel viewModel = this.viewModel;
        List<CategoryMenuItem> parents = (List<CategoryMenuItem>) o;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(parents, "parents");
        // For an empty parent list this range is 0..-1, so no requests are made.
        IntRange indices = new IntRange(0, parents.size() - 1);
        Collection requests = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
        IntIterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            int nIdx = iterator.nextInt();
            // One fetch per parent index, so the combined result lists line up with parents by
            // position, which BrandMenuBuilder relies on.
            requests.add(viewModel.brandsService.brandsRepository.fetchBrands(new BrandMenuFilter(nIdx, 1)));
        }
        // This re-emits whenever any brand fetch or the favourites change, building the menu again
        // from the latest values.
        Flow combine = Flow.combine(new CombineArgs(null, (List) requests, ConfigSelectorFunction.INSTANCE, FlowDefaults.INSTANCE, false), viewModel.brandsBookmarkRepository.observeFavourites(), new BrandMenuBuilder(viewModel, parents));
        return combine;
    }

    @Override
    public void onResult(Object o) {
        switch (kind) {
            case 1:
                Throwable error = (Throwable) o;
                final BrandsViewModel viewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // On error the UI goes back to Loading; the throwable is not shown.
                viewModel.uiState.setValue(BrandsState.Loading.instance);
                break;
            default:
                BrandsState.Ready it = (BrandsState.Ready) o;
                final BrandsViewModel stateViewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(stateViewModel, "this$0");
                stateViewModel.uiState.setValue(it);
                break;
        }
    }
}
