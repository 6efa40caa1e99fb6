/*
 * Setting with three states: On, Off or Auto.
 */
package app.widget;

public enum TriState {
  On,
  Off,
  Auto
}
