package eventbus;

import android.os.Looper;

/**
 * Thread confinement enforcer.
 * <p>An instance of this interface is created to monitor for thread confinements violations and take action on
 * discovery.
 */
public interface ThreadEnforcer {


    /**
     * Called before bus access; throws to reject the calling thread.
     */
    void enforce(com.squareup.otto.Bus bus);

    /**
     * Thread confinement enforcer which ensures that all interaction comes from the main Android thread.
     */
    ThreadEnforcer MAIN = new ThreadEnforcer() {
        @Override
        public void enforce(com.squareup.otto.Bus bus) {
            // Compares loopers, so a background thread with no looper (null) is also rejected.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus + " accessed from non-main thread " + Looper.myLooper());
            }
        }
    };

    /**
     * Thread confinement enforcer which always passes.
     */
    ThreadEnforcer ANY = new ThreadEnforcer() {
        @Override
        public void enforce(com.squareup.otto.Bus bus) { /* do nothing */ }
    };

}
