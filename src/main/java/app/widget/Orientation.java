/*
 * Layout direction with two values: horizontal or vertical.
 */
package app.widget;

public enum Orientation {
  HORIZONTAL,
  VERTICAL
}
