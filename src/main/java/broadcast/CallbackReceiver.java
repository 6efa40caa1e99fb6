/*
 * Bridges the broadcast system to an IntentCallback: each received broadcast is passed, with its
 * context, straight to the callback given at construction.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import listener.IntentCallback;

public final class CallbackReceiver extends BroadcastReceiver {

    public final IntentCallback callback;

    public CallbackReceiver(IntentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        callback.onIntent(context, intent);
    }
}
