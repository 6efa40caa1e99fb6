/*
 * Dispatches view clicks for several screens through one listener, where each constructor fixes
 * kind and the meaning of receiver, payload and extra. Kind 0 submits a credit checkout order for
 * the current basket, and kind 1 picks a sort order on the filter screen. Kind 2 forwards to
 * VariationSelectorView, kind 3 opens the link configured for a button title, and kind 4 forwards
 * a colour choice to VColourPicker. The fields are final and set only in the constructors, so a
 * handler acts on what it captured when it was attached.
 */
package app.checkout;

import android.view.View;

import com.lazyoaf.android.R;
import com.dorravex.android.ui.basket.CreditCheckoutReviewActivity;
import com.dorravex.android.ui.discover.FilterActivity;
import com.dorravex.library.storeInfo.LinkConfig;
import com.dorravex.model.Address;
import com.dorravex.model.ShippingRate;
import com.dorravex.model.config.AttributesConfig;
import com.dorravex.ui.basket.ProductVariationButton;
import com.dorravex.ui.views.VennButton;

import app.config.BasketState;
import app.imagemodule.SlidingButtonBarView;
import app.imagemodule.TagButtonView;
import app.imagemodule.VariationSelectorView;
import app.modular.product.VColourPicker;
import app.product.options.ProductOption;
import app.productview.state.ProductViewState;
import app.checkout3.CheckoutRequestBuilder;
import app.startscreen.DensityUtils;
import app.venn.wrapper.ServiceHolder;
import discover.SortOrder;
import discover.FilterSettings;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

// One click listener shared by several screens; kind selects the action.
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Kind is chosen by which constructor was used. onClick casts receiver, payload and extra to
     * the types that constructor takes, so the constructors and the switch must stay in step.
     */
    public final int kind;
    public final Object receiver;
    public final Object payload;
    public final Object extra;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                {
                    CreditCheckoutReviewActivity activity = (CreditCheckoutReviewActivity) this.receiver;
                    CheckoutData checkoutData = (CheckoutData) this.payload;
                    ShippingRate shippingRate = (ShippingRate) this.extra;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ((VennButton) activity.findViewById(R.id.continueButton)).setLoading(true);
                    ServiceHolder checkoutService = activity.checkoutService;
                    if (checkoutService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("checkoutService");
                        throw null;
                    }
                    Address shippingAddress = checkoutData.getShippingAddress();
                    Address billingAddress = checkoutData.getBillingAddress();
                    String firstName = checkoutData.getFirstName();
                    String lastName = checkoutData.getLastName();
                    String email = checkoutData.getEmail();
                    // These checks throw if the checkout data lacks an address, a name or an
                    // email, before any request is started.
                    Intrinsics.checkNotNullParameter(shippingAddress, "shippingAddress");
                    Intrinsics.checkNotNullParameter(billingAddress, "billingAddress");
                    Intrinsics.checkNotNullParameter(firstName, "firstName");
                    Intrinsics.checkNotNullParameter(lastName, "lastName");
                    Intrinsics.checkNotNullParameter(email, "email");
                    // take(1) uses only the basket snapshot current at click time, so later basket
                    // changes do not send more orders. CheckoutRequestBuilder maps that snapshot
                    // to the order request, and consumers 0 and 1 handle the response and the
                    // error.
                    Disposable disposable = DensityUtils.applyDefaultSchedulers(checkoutService.basketService.observeBasket().take(1L)
                            .flatMap(new CheckoutRequestBuilder(checkoutService, shippingAddress, billingAddress, firstName, lastName, email, shippingRate)))
                            .subscribe(new CreditCheckoutResponseConsumer(activity, 0), new CreditCheckoutResponseConsumer(activity, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    CompositeDisposable compositeDisposable = activity.getCreateDestroyDisposables();
                    Intrinsics.checkNotNull(compositeDisposable, "compositeDisposable");
                    // Disposing the activity's create-destroy CompositeDisposable also cancels a
                    // pending order request, because the subscription is added to it here.
                    compositeDisposable.add(disposable);
                    return;
                }
            case 1:
                {
                    FilterActivity activity = (FilterActivity) this.receiver;
                    TagButtonView tagButton = (TagButtonView) this.payload;
                    SortOrder sortBy = (SortOrder) this.extra;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(tagButton, "$tagButton");
                    Intrinsics.checkNotNullParameter(sortBy, "$sortBy");
                    // Every tag button is deselected before the clicked one is selected, so the
                    // clicked button ends up as the only selected one.
                    Iterator<TagButtonView> iterator = activity.tagButtons.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().deselect();
                    }
                    tagButton.select();
                    FilterSettings filterSettings = activity.filterSettings;
                    if (filterSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterSettings");
                        throw null;
                    }
                    // A copy replaces filterSettings with the new sort order while keeping its
                    // category id and tag filters; filterSettings must already be set, or the
                    // click throws.
                    activity.filterSettings = filterSettings.copy(filterSettings.getCategoryId(), sortBy, filterSettings.getTagFilters());
                    return;
                }
            case 2:
                // Variation clicks are forwarded along with the button, the ready product state
                // and the clicked view.
                VariationSelectorView.onVariationButtonClick((VariationSelectorView) this.receiver, (ProductVariationButton) this.payload, (ProductViewState.Ready) this.extra, it);
                return;
            case 3:
                {
                    AttributesConfig attributes = (AttributesConfig) this.receiver;
                    String buttonTitle = (String) this.payload;
                    SlidingButtonBarView buttonBar = (SlidingButtonBarView) this.extra;
                    Intrinsics.checkNotNullParameter(attributes, "$attributes");
                    Intrinsics.checkNotNullParameter(buttonTitle, "$buttonTitle");
                    Intrinsics.checkNotNullParameter(buttonBar, "this$0");
                    // The title's position in buttonLabels selects the link at the same position
                    // in buttonLinks. For labels [Size guide, Returns] and the title Returns,
                    // buttonLinks[1] is picked, and a shorter links list yields no link.
                    int index = attributes.buttonLabels.indexOf(buttonTitle);
                    List<LinkConfig> buttonLinks = attributes.buttonLinks;
                    LinkConfig config;
                    if (buttonLinks == null) {
                        config = null;
                    } else {
                        // getOrNull is given the index, which is -1 when the title is absent.
                        config = CollectionsKt.getOrNull(buttonLinks, index);
                    }
                    // Fall back to an empty link when no link matches the title
                    LinkConfig linkConfig = config == null ? new LinkConfig("", null, null, null, null) : config;
                    // The link is always opened with an empty basket state, whatever the actual
                    // basket holds.
                    buttonBar.getButtonLinker().openLink(linkConfig, BasketState.EmptyBasket.INSTANCE);
                    return;
                }
            // Any kind other than 0 to 3, which only the VColourPicker constructor sets (as 4),
            // forwards the colour and its string to onColorClick.
            default:
                ((VColourPicker) this.receiver).onColorClick((ProductOption.Color) this.payload, (String) this.extra);
                return;
        }
    }

    /**
     * Kind 0: place a credit order from the review screen using the given checkout data and
     * shipping rate.
     */
    public ViewClickHandler(CreditCheckoutReviewActivity receiver, CheckoutData payload, ShippingRate extra) {
        this.kind = 0;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 1: apply sortBy on the filter screen when the given tag button is clicked.
     */
    public ViewClickHandler(FilterActivity receiver, TagButtonView payload, SortOrder extra) {
        this.kind = 1;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 3: open the link that the attributes pair with this button title, through the bar's
     * button linker.
     */
    public ViewClickHandler(AttributesConfig receiver, String payload, SlidingButtonBarView extra) {
        this.kind = 3;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 2: delegate to the variation selector.
     */
    public ViewClickHandler(VariationSelectorView receiver, ProductVariationButton payload, ProductViewState.Ready extra) {
        this.kind = 2;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 4: delegate to the colour picker with the colour and the extra string.
     */
    public ViewClickHandler(VColourPicker receiver, ProductOption.Color payload, String extra) {
        this.kind = 4;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }
}
