/*
 * Called with the fragment, whose dependencies are then filled.
 */
package pdp;

import app.pdp.PdpFragment;

/**
 * Injection entry point that supplies PdpFragment's dependencies.
 */
public interface PdpFragmentInjector {
    void injectPdpFragment(PdpFragment fragment);
}
