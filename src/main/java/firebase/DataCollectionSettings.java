/*
 * Works out once, at construction, whether automatic data collection is on. A value saved in the
 * named shared preferences wins, then the app manifest's meta-data, then a default of true.
 */
package firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import com.google.firebase.events.Publisher;

public class DataCollectionSettings {

    public final SharedPreferences prefs;

    public final Context appContext;

    public final Publisher publisher;

    public boolean dataCollectionEnabled;

    public DataCollectionSettings(Context context, String persistenceKey, Publisher publisher) {
        // Preferences live in device-protected storage, which can be read before the user first
        // unlocks the device.
        this.appContext = ContextCompat.createDeviceProtectedStorageContext(context);
        this.prefs =
                appContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.publisher = publisher;
        // Computed once here and cached in the field.
        this.dataCollectionEnabled = isAutoDataCollectionEnabled();
    }

    private boolean isAutoDataCollectionEnabled() {
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            // The default never applies, since the key's presence was just checked.
            return prefs.getBoolean("firebase_data_collection_default_enabled", true);
        }

        // Check the manifest
        try {
            // A failed package lookup is swallowed and leads to the final default.
            PackageManager pm = appContext.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo =
                        pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    Bundle metaData = appInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                        return appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Return true if all else fails
        return true;
    }
}
