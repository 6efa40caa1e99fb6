/*
 * Handles clicks on the account screen with one listener class. The kind value, fixed at
 * construction, picks the action. Kind 0 goes back and kinds 2 and 3 open the address list, all
 * through the fragment's navigator. Kind 1 checks the address form and, if it passes, starts an
 * asynchronous save chain whose outcome goes to two AddressSaveConsumer instances: kind 0 on
 * success and kind 1 on error. Any other kind clears cached user data, then either restarts or
 * routes to a main screen.
 */
package account2;

import android.view.View;

import account.AddressCallable;
import account.AddressMapper;
import account.AddressRepository;
import app.core.UserDataReset;
import callbacks.EmptyCallbacks;
import com.lazyoaf.android.R;
import com.dorravex.android.ui.account.AddressView;
import com.dorravex.model.Address;
import disposal.CancelHandle;
import flow.BufferMode;
import flow.FlowDefaults;
import main.MainScreen;
import navigation.MainActivityRouter;
import pipeline.FlowSourcePair;
import pipeline.FlowWrapper;
import producer.ProducerFlow;
import scheduling.SchedulerUtils;
import app.dispatch.AddressAttacher;

import java.util.Objects;

public final class AddressClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; every value outside 0 to 3 falls to the data-reset branch.
     */
    public final int kind;
    public final AccountFragment fragment;

    public AddressClickListener(AccountFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                {
                    AccountFragment fragment = this.fragment;
                    fragment.getNavigator().goBack();
                    return;
                }
            case 1:
                {
                    AccountFragment fragment = this.fragment;
                    View view = fragment.getView();
                    // When the form reports itself invalid, nothing is saved and no message is
                    // shown, so the click does nothing.
                    if (((AddressView) (view == null ? null : view.findViewById(R.id.addressView))).isValid()) {
                        AddressRepository repository = fragment.shopifyAddressService;
                        View currentView = fragment.getView();
                        // The address is read only after validation passes, so the chain carries
                        // the form values as they were at click time.
                        Address address = ((AddressView) (currentView != null ? currentView.findViewById(R.id.addressView) : null))
                                .getAddress();
                        // The same callable class forms the first stage with code 5 and the last
                        // stage with code 4; only that number tells the two steps apart.
                        AddressCallable source = new AddressCallable(repository, 5);
                        BufferMode mode = BufferMode.LATEST;
                        int bufferSize = FlowDefaults.bufferSize;
                        Objects.requireNonNull(mode, "mode is null");
                        ProducerFlow producer = new ProducerFlow<>(source, mode);
                        FlowWrapper wrapper = new FlowWrapper<>(producer);
                        AddressAttacher attacher = new AddressAttacher(address);
                        // Stages run in order: the wrapped source, the attacher holding the form
                        // address, the mapper given repository and address, then the second
                        // repository callable. Schedulers are applied to the whole chain before it
                        // is observed. Completion and the remaining callback are no-ops.
                        CancelHandle handle = SchedulerUtils.applySchedulers(new FlowSourcePair<>(wrapper, attacher)
                                        .andThen(new AddressMapper(repository, address))
                                        .andThen(new AddressCallable(repository, 4)))
                                .observe(new AddressSaveConsumer(fragment, 0), new AddressSaveConsumer(fragment, 1),
                                        EmptyCallbacks.NO_OP_ACTION, EmptyCallbacks.NO_OP_CONSUMER);
                        // The subscription handle joins the fragment's disposables, so it can be
                        // cancelled along with the fragment's other subscriptions.
                        fragment.getDisposables().add(handle);
                    }
                    return;
                }
            case 2:
                {
                    AccountFragment fragment = this.fragment;
                    fragment.getNavigator().showAddresses();
                    return;
                }
            case 3:
                {
                    // Shares its destination with kind 2.
                    AccountFragment fragment = this.fragment;
                    fragment.getNavigator().showAddresses();
                    return;
                }
            default:
                {
                    AccountFragment fragment = this.fragment;
                    // Cached data is cleared before either restart or navigation, so it happens on
                    // both paths.
                    UserDataReset clearer = fragment.cachedDataClearer;
                    clearer.clear();
                    if (fragment.getSettings().getAppSettings().restartOnLogout) {
                        fragment.getNavigator().restart();
                    } else {
                        MainActivityRouter router = fragment.mainActivityRouter;
                        // The stored screen name must match a MainScreen constant exactly.
                        // Enum.valueOf throws IllegalArgumentException for an unknown name and
                        // NullPointerException for null.
                        router.open(MainScreen.valueOf((String) fragment.targetScreen.getValue()));
                    }
                    return;
                }
        }
    }
}
