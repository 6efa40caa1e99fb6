/*
 * Callback interface that is notified with the new value whenever some observed state changes.
 */
package broadcast;

public interface StateListener<StateT> {

    void onStateChanged(StateT state);

}
