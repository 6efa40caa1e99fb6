/*
 * Applies a choice made in a settings dialog, with kind choosing the setting: 0 stores a currency
 * code, 1 a language, and any other value a country. Each branch dismisses the dialog, writes the
 * chosen value into shared preferences reached through the fragment, and may clear cached data. It
 * then restarts the app through the fragment's router so the new setting is loaded.
 */
package app.account;

import android.content.DialogInterface;

import app.core.LocaleSelector;
import timber.log.Timber;
import prefs.SharedPreferencesExtKt;
import app.storage.SharedPreferencesAppDataStore;

public final class DialogSelectionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SettingsFragment settingsFragment;
    public final String value;

    public DialogSelectionClickListener(SettingsFragment settingsFragment, String str, int i) {
        this.kind = i;
        this.settingsFragment = settingsFragment;
        this.value = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                dialogInterface.dismiss();
                SharedPreferencesExtKt.putString(((SharedPreferencesAppDataStore) settingsFragment.vennSharedPreferences).preferences, "currencyCodeSelected", value);
                settingsFragment.router.restartApp();
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                LocaleSelector localeManager = settingsFragment.localeUtil;
                // The check runs before the preference is written, so it sees the stored state as
                // it was before this choice.
                boolean languageChanged = localeManager.isLanguageSwitchable(value);
                SharedPreferencesExtKt.putString(settingsFragment.localePreferences.preferences, "languageSelected", value);
                if (languageChanged) {
                    Timber.d("Clearing language cache");
                    settingsFragment.userDataReset.resetResettables();
                }
                settingsFragment.router.restartApp();
                return;
            }
            default: {
                dialogInterface.dismiss();
                LocaleSelector localeManager = settingsFragment.localeUtil;
                boolean countryChanged = localeManager.isCountrySwitchable(value);
                // The country code must map to a store key in the config. A missing or empty
                // mapping leaves every preference untouched, but the app still restarts.
                String storeMapping = settingsFragment.vennConfig.getInfoConfig().getCountryMappings().get(value);
                if (storeMapping == null || storeMapping.length() == 0) {
                    Timber.w("Attempted to switch to country code that doesnt exist in mappings", new Object[0]);
                } else {
                    // Both the country code and its mapped store key are saved. Cached data is
                    // cleared only when the earlier check said the country could switch.
                    SharedPreferencesExtKt.putString(settingsFragment.localePreferences.preferences, "storeLocationSelected", value);
                    settingsFragment.localePreferences.setStoreKeyOverride(storeMapping);
                    if (countryChanged) {
                        Timber.d("Clearing country cache");
                        settingsFragment.userDataReset.clearAllData();
                    }
                }
                settingsFragment.router.restartApp();
                return;
            }
        }
    }
}
