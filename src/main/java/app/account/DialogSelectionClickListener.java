package app.account;

import android.content.DialogInterface;

import app.locale.LocaleManager;
import timber.log.Timber;
import app.prefs.SharedPreferencesExt;
import app.storage.VennSharedPreferencesImpl;

/**
 * Settings choice handler; kind 0 sets the currency, 1 the language, and any other value the
 * country.
 */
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
                // The value is stored before the reload, so the reloaded app reads the new
                // currency.
                SharedPreferencesExt.putString(((VennSharedPreferencesImpl) settingsFragment.vennSharedPreferences).sharedPreferences, "currencyCodeSelected", value);
                settingsFragment.getAppReloader().reload();
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                LocaleManager localeManager = settingsFragment.getLocaleManager();
                // The change is checked before saving, because once the new value is saved it
                // would no longer differ from the stored one.
                boolean languageChanged = localeManager.isLanguageChanged(value);
                SharedPreferencesExt.putString(localeManager.preferences.sharedPreferences, "languageSelected", value);
                if (languageChanged) {
                    Timber.d("Clearing language cache");
                    localeManager.cache.clearLanguageCache();
                }
                settingsFragment.getAppReloader().reload();
                return;
            }
            default: {
                dialogInterface.dismiss();
                LocaleManager localeManager = settingsFragment.getLocaleManager();
                // Compared before saving, for the same reason as the language check.
                boolean countryChanged = localeManager.isCountryChanged(value);
                String storeMapping = localeManager.vennConfig.getInfoConfig().getCountryMappings().get(value);
                // A country with no store mapping, or an empty one, is not saved, but the app
                // still reloads.
                if (storeMapping == null || storeMapping.length() == 0) {
                    Timber.w("Attempted to switch to country code that doesnt exist in mappings", new Object[0]);
                } else {
                    // The country and its store are saved together so they stay consistent.
                    SharedPreferencesExt.putString(localeManager.preferences.sharedPreferences, "storeLocationSelected", value);
                    localeManager.preferences.setStore(storeMapping);
                    if (countryChanged) {
                        Timber.d("Clearing country cache");
                        localeManager.cache.clearCountryCache();
                    }
                }
                settingsFragment.getAppReloader().reload();
                return;
            }
        }
    }
}
