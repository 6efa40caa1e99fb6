/*
 * Handles clicks for AccountCreditFragment, chosen by kind. Kind 0 pops the fragment back stack
 * when a FragmentManager exists. Every other kind opens the credit button link from the fragment's
 * store config through its link gateway, passing an empty basket state. Both fragment fields are
 * lateinit and are checked before use.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.config.BasketState;
import app.config.StoreConfig;
import app.config.StoreLinkGateway;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 selects the back-stack pop; any other value opens the credit link.
     */
    public final int kind;
    public final AccountCreditFragment fragment;

    public NavigationClickListener(AccountCreditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AccountCreditFragment fragment = this.fragment;
                AccountCreditFragment.Companion companion = AccountCreditFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentManager fragmentManager = fragment.getFragmentManager();
                // Null when the fragment is not attached, and the click is then ignored.
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                return;
            default:
                AccountCreditFragment fragment2 = this.fragment;
                AccountCreditFragment.Companion companion2 = AccountCreditFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                StoreLinkGateway storeLinkGateway = fragment2.buttonLinker;
                // Checks buttonLinker, then vennConfig. A missing one throws
                // UninitializedPropertyAccessException naming that field, and no link is opened.
                if (storeLinkGateway != null) {
                    StoreConfig vennConfig = fragment2.vennConfig;
                    if (vennConfig != null) {
                        // The link is read from the info config on every click rather than stored
                        // in the listener.
                        storeLinkGateway.openLink(vennConfig.getInfoConfig().creditButtonLink, BasketState.EmptyBasket.INSTANCE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vennConfig");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonLinker");
                    throw null;
                }
        }
    }
}
