/*
 * Dialog button listener whose action code picks which settings update to apply: 0 updates the
 * currency, 1 the language, and any other value the country. Each path then dismisses the dialog.
 */
package app.account;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsFragment settingsFragment;

    public ConfirmDialogClickListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                settingsFragment.updateCurrencySelection();
                dialogInterface.dismiss();
                return;
            case 1:
                settingsFragment.updateLanguageSelection();
                dialogInterface.dismiss();
                return;
            default:
                settingsFragment.updateCountrySelection();
                dialogInterface.dismiss();
                return;
        }
    }
}
