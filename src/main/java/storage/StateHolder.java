/*
 * Holds an IndicatorConfig together with a CircleIndicatorDrawer built from it at construction.
 * store and listener are left null here, and ChangeListener reports a new int value.
 */
package storage;

import app.widget.IndicatorConfig;

import indicator.CircleIndicatorDrawer;

public class StateHolder {
    public IndicatorConfig source;
    public CircleIndicatorDrawer loader;
    public af.a_2 store;
    public ChangeListener listener;

    public StateHolder(IndicatorConfig source){
        this.source = source;
        this.loader = new CircleIndicatorDrawer(source);
    }

    public interface ChangeListener {
        void onChanged(int newValue);
    }
}
