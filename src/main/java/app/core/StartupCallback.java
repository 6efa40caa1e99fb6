/*
 * Runs one of three startup steps for an AppInitializer, chosen by the kind fixed at construction.
 * Kind 0 saves a loaded list under "shippingDestinations". Kind 1 finishes info-config startup by
 * starting Intercom when it is configured, running the post-config step and then signalling
 * stateRelay. Any other kind saves a refreshed token under "customerShopifyAccessToken" in the
 * Shopify preferences. Each branch casts p1 to the type it expects, so a value of another type
 * throws ClassCastException.
 */
package app.core;

import android.content.Context;

import com.dorravex.android.application.MainApplication;

import io.reactivex.functions.Consumer;
import intercom.IntercomHelper;
import kotlin.Unit;
import io.intercom.android.sdk.Intercom;
import timber.log.Timber;
import prefs.SharedPreferencesExtKt;
import timber.log.Timber;
import app.storage.SharedPreferencesAppDataStore;

import java.util.List;
import java.util.Objects;

public final class StartupCallback implements Consumer {

  public final AppInitializer owner;

  public final int kind;

  @Override
  public final void accept(Object p1) {
    // Only 0 and 1 have their own branch; every other value, for example 2 or -1, takes the token
    // branch.
    switch (kind){
      case 0:
        {
          List list = (List) p1;
          Timber.d("Loaded shipping destincations to share prefs");
          // This cast, like the one in the Intercom step, throws ClassCastException if the data
          // store is not a SharedPreferencesAppDataStore.
          SharedPreferencesAppDataStore store = (SharedPreferencesAppDataStore) owner.vennSharedPreferences;
          SharedPreferencesExtKt.putList(store.preferences, "shippingDestinations", list);
          return;
        }
      case 1:
        {
          IntercomHelper.Companion intercomCompanion = IntercomHelper.Companion;
          // When isConfigured rejects the key and app id, Intercom is neither initialised nor
          // enabled, and control goes straight to the config checks.
          if (intercomCompanion.isConfigured(owner.vennConfig.getInfoConfig().intercomApiKey, owner.vennConfig.getInfoConfig().intercomAppId)) {
            IntercomInitialiser initializer = owner.intercomInitialiser.get();
            MainApplication application = initializer.mainApplication;
            String apiKey = initializer.vennConfig.getInfoConfig().intercomApiKey;
            String appId = initializer.vennConfig.getInfoConfig().intercomAppId;
            Intercom.initialize(application, apiKey, appId);
            IntercomHelper.enabled = true;
            SharedPreferencesAppDataStore store = (SharedPreferencesAppDataStore) initializer.vennSharedPreferences;
            // An empty stored email is passed on as null rather than "".
            intercomCompanion.registerUser(store.getEmail().length() == 0 ? null : store.getEmail());
          }
          // the loaded config must be present
          Objects.requireNonNull(owner.vennConfig.getInfoConfig());
          // A null info config throws NullPointerException out of accept, so the post-config step
          // and the stateRelay signal below never run.
          Objects.requireNonNull(owner.vennConfig.getInfoConfig());
          Objects.requireNonNull(owner.vennConfig.getInfoConfig());
          Timber.d("Loaded info config to memory");
          ResetConfig postConfig = owner.postConfigInitialisation.get();
          Timber.d("Doing post config initialisation");
          if (postConfig.releaseValues.isEnabledFeature()) {
            // Stripe setup only reads the context and key here
            Context context = postConfig.context;
            String stripeKey = postConfig.releaseValues.getBaseUrl();
          }
          Timber.d("Sending signal to continue with startup UI flow");
          // This is emitted last, so a listener on stateRelay hears it only after the Intercom and
          // post-config steps have run without throwing.
          owner.stateRelay.onNext(Unit.INSTANCE);
          return;
        }
      default:
        {
          String token = (String) p1;
          Timber.d("Refreshed customer shopify access token");
          SharedPreferencesExtKt.putString(owner.shopifySharedPreferences.preferences, "customerShopifyAccessToken", token);
          return;
        }
    }
  }

  public StartupCallback(AppInitializer owner_, int kind_) {
    kind=kind_;owner=owner_;
  }

}
