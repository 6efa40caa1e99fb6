/*
 * Declares the hook that injects dependencies into a MainActivity.
 */
package app.homepage;

import com.dorravex.android.ui.MainActivity;

public interface MainActivityInjector2 {
    void injectMainActivity(MainActivity activity);
}
