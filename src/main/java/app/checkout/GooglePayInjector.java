/*
 * Declares the injection entry point for the Google Pay screen.
 */
package app.checkout;

import com.dorravex.android.ui.basket.GooglePayActivity;

public interface GooglePayInjector {

    void inject(GooglePayActivity activity);
}
