/*
 * Handles taps on two basket buttons and picks the behaviour from the type code given at
 * construction. Type 0 starts checkout when the config enables it. It shows the checkout button's
 * loading state and requests a checkout from the service on the IO scheduler. The result arrives
 * on the main thread at CheckoutObserver type 1, or type 2 on error. The subscription is added to
 * the fragment's composite. When checkout is disabled, the router's onStart handles the tap
 * instead. Any other type calls the router's onEdit.
 */
package app.basket;

import android.view.View;

import app.venn.wrapper.ServiceHolder;
import checks.RuntimeChecks;
import disposables.Subscription;
import disposables.SubscriptionGroup;
import mainthread.MainThreadSchedulers;
import noops.NoOps;
import reactive.Flow;
import schedulers.AppScheduleProvider;

import com.lazyoaf.android.R;
import com.dorravex.model.CreateCheckoutResponse;
import com.dorravex.ui.views.VennButton;

public final class CheckoutClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 starts checkout, and any other value opens editing.
     */
    public final int type;

    public final BasketFragment fragment;

    public CheckoutClickListener(BasketFragment basketFragment, int type) {
        this.type = type;
        this.fragment = basketFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BasketFragment checkoutFragment = this.fragment;
                BasketFragment.BasketFragmentCompanion companion = BasketFragment.Companion;
                RuntimeChecks.checkParameterNotNull(checkoutFragment, "this$0");
                // The branch assumes the fragment's view and checkout button already exist,
                // because the cast and setLoading call are made without a null check.
                if (checkoutFragment.getVennConfig().getInfoConfig().checkoutEnabled) {
                    View rootView = checkoutFragment.getView();
                    ((VennButton) (rootView == null ? null : rootView.findViewById(R.id.checkoutButton))).setLoading(true);
                    ServiceHolder serviceHolder = checkoutFragment.checkoutService;
                    if (serviceHolder != null) {
                        // The request runs on the IO scheduler and is observed on the main thread,
                        // so the observers can update views directly.
                        Flow<CreateCheckoutResponse> checkoutFlow = serviceHolder.loadBasket().subscribeOn(((AppScheduleProvider) checkoutFragment.getScheduleProvider()).io());
                        checkoutFragment.getScheduleProvider();
                        // CheckoutObserver type 1 gets the checkout response and type 2 gets the
                        // error. The completion and subscription callbacks do nothing.
                        Subscription disposable = checkoutFlow.observeOn(MainThreadSchedulers.mainThread()).subscribe(new CheckoutObserver(checkoutFragment, 1), new CheckoutObserver(checkoutFragment, 2), NoOps.EMPTY_ACTION, NoOps.EMPTY_CONSUMER);
                        SubscriptionGroup compositeDisposable = checkoutFragment.compositeDisposable;
                        RuntimeChecks.checkNotNull(compositeDisposable, "compositeDisposable");
                        // Adding the subscription to the fragment's group means disposing that
                        // group also cancels an unfinished checkout request.
                        compositeDisposable.add(disposable);
                        return;
                    }
                    // This is reached only when checkoutService was never assigned.
                    // throwUninitialized throws, so the throw null after it is never reached.
                    RuntimeChecks.throwUninitialized("checkoutService");
                    throw null;
                }
                // With checkout disabled in config, no request is made and the router takes over
                // the tap.
                checkoutFragment.getRouter().onStart();
                return;
            default:
                BasketFragment editFragment = this.fragment;
                BasketFragment.BasketFragmentCompanion editCompanion = BasketFragment.Companion;
                RuntimeChecks.checkParameterNotNull(editFragment, "this$0");
                editFragment.getRouter().onEdit();
                return;
        }
    }
}
