/*
 * Adapts a Runnable to Choreographer.FrameCallback: every doFrame call runs it and ignores the
 * frame time.
 */
package app.callback;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackAdapter(Runnable runnable) {
        this.runnable = runnable;

    }

    @Override
    public final void doFrame(long v1) {
        this.runnable.run();
    }
}
