/*
 * Gives a StoreSwitchContext two callbacks. apply ignores its argument and returns whatever the
 * store config source's reload returns. accept saves the received String under "countryDetected"
 * in the locale preferences, and a non-String argument fails the cast.
 */
package app.core;

import util.function.Action2;
import functions.Consumer;
import prefs.SharedPreferencesExtKt;

public final class CountryDetectionCallback implements Consumer, Action2 {

  public final StoreSwitchContext owner;

  @Override
  public final Object apply(Object p1) {
    return owner.storeConfigSource.reload();
  }

  @Override
  public final void accept(Object p1) {
    SharedPreferencesExtKt.putString(owner.localePreferences.preferences, "countryDetected", (String) p1);
  }

  public CountryDetectionCallback(StoreSwitchContext owner_, int kind_) {
    owner=owner_;
  }

}
