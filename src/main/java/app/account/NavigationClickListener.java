package app.account;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.config.StoreConfig;
import app.config.StoreLinkGateway;

/**
 * One listener class serves two buttons; kind 0 goes back, any other value opens the credit link.
 */
public final class NavigationClickListener implements View.OnClickListener {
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
                g1.d_2.i(fragment, "this$0");
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager != null) {
                    // Pops the back stack; nothing happens when the fragment has no manager.
                    fragmentManager.Z();
                }
                return;
            default:
                AccountCreditFragment fragment2 = this.fragment;
                AccountCreditFragment.Companion companion2 = AccountCreditFragment.Companion;
                g1.d_2.i(fragment2, "this$0");
                StoreLinkGateway storeLinkGateway = fragment2.buttonLinker;
                // Throws when either injected field is unset, meaning injection has not run yet.
                if (storeLinkGateway != null) {
                    StoreConfig vennConfig = fragment2.vennConfig;
                    if (vennConfig != null) {
                        // Follows the configured credit button link; the 2 and nulls select the
                        // default for the omitted argument.
                        StoreLinkGateway.DefaultImpls.link$default(storeLinkGateway, vennConfig.getInfoConfig().creditButtonLink, null, 2, null);
                    } else {
                        g1.d_2.t("vennConfig");
                        throw null;
                    }
                } else {
                    g1.d_2.t("buttonLinker");
                    throw null;
                }
        }
    }
}
