/*
 * Injection entry point that fills a LocationPickerActivity's dependencies.
 */
package app.login;

import com.dorravex.android.ui.login.LocationPickerActivity;

public interface LocationPickerInjector {

  void inject(LocationPickerActivity activity);
}
