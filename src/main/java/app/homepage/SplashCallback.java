/*
 * Single-method callback contract that receives the SplashActivity it acts on.
 */
package app.homepage;

import com.dorravex.android.ui.SplashActivity;

public interface SplashCallback {
    void apply(SplashActivity splashActivity);
}
