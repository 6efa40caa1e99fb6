/*
 * It has a single abstract method, so Kotlin callers can pass a lambda.
 */
package listener;

import android.content.Context;
import android.content.Intent;

/**
 * Receives each broadcast a broadcast.CallbackReceiver gets.
 */
public interface IntentCallback {

    void onIntent(Context context, Intent intent);
}
