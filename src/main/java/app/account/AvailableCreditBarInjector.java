/*
 * Declares the call a generated component implements to inject an AvailableCreditBar.
 */
package app.account;

import com.dorravex.android.ui.account.AvailableCreditBar;

public interface AvailableCreditBarInjector {
    void injectAvailableCreditBar(AvailableCreditBar availableCreditBar);
}
