/*
 * Turns a list of parent categories into an observable of brands screen states, and applies
 * emitted states or errors to the view model's UI state. apply starts one menu request per parent
 * index, combines those requests, joins the result with the bookmarked brands and hands both to
 * BrandMenuBuilder. accept is the subscriber side, and kind chooses what it does.
 */
package app.brands.menu;

import com.dorravex.model.config.CategoryMenuItem;
import com.dorravex.presentation.brands.BrandsViewModel;

import app.instagram.base.BrandMenuFilter;

import app.imagemodule.ConfigSelectorFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * With kind 1, accept treats its argument as a load error; any other kind treats it as a ready
 * state. apply ignores kind.
 */
public final class BrandsLoader implements Function, Consumer {

    public final BrandsViewModel viewModel;

    public final int kind;

    public BrandsLoader(BrandsViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object o) {
        BrandsViewModel viewModel = this.viewModel;
        List<CategoryMenuItem> parents = (List<CategoryMenuItem>) o;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(parents, "parents");
        // For an empty parents list the range 0..-1 is empty, so no requests are made;
        // combineLatest over no sources completes without emitting any state.
        IntRange indices = new IntRange(0, parents.size() - 1);
        Collection requests = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
        IntIterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            int nIdx = iterator.nextInt();
            // Each request is mapped with its own index, the same index BrandMenuBuilder uses to
            // pair a brand list with its parent.
            requests.add(viewModel.getBrandsService().getCategoryMenus().map(new BrandMenuFilter(nIdx, 1)));
        }
        // combineLatest waits until every source has emitted at least once, then runs
        // BrandMenuBuilder again whenever a menu or the bookmarked brands change.
        Observable combine = Observable.combineLatest(Observable.combineLatest((List) requests, ConfigSelectorFunction.MenuItemsCombiner), viewModel.getBrandsBookmarkRepository().getBrands(), new BrandMenuBuilder(viewModel, parents));
        return combine;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 1:
                Throwable error = (Throwable) o;
                final BrandsViewModel viewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The throwable is not read; only the UI state changes.
                viewModel.getUiState().setValue(BrandsScreenState.Loading.INSTANCE);
                break;
            default:
                // Any value that is not a Ready state fails this cast with a ClassCastException.
                BrandsScreenState.Ready it = (BrandsScreenState.Ready) o;
                final BrandsViewModel stateViewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(stateViewModel, "this$0");
                stateViewModel.getUiState().setValue(it);
                break;
        }
    }
}
