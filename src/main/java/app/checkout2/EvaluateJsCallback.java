package app.checkout2;

import android.webkit.ValueCallback;

/**
 * Shared no-op callback, so a single instance serves every script evaluation.
 */
public final class EvaluateJsCallback implements ValueCallback {
    public static final EvaluateJsCallback instance = new EvaluateJsCallback();

    // The result of the formatting script is ignored.
    @Override
    public final void onReceiveValue(Object object) {
    }
}
