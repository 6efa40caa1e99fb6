/*
 * A mutable set of settings that the page indicator painters read straight from public fields;
 * only animationType also has a getter. selectedPosition picks which dot gets selectedColor, and
 * the other dots get unselectedColor.
 */
package app.widget;

import animation.AnimationType;

/**
 * The page indicator's settings, as the indicator painters read them.
 */
public class IndicatorConfig {

  /** Radius of a dot, in pixels. */
  public float radius;

  /** Ring stroke width, in pixels, for unselected dots under AnimationType.FILL. */
  public int stroke;

  /** Factor the dot's radius is multiplied by under AnimationType.SCALE and SCALE_DOWN. */
  public float scaleFactor;

  public int selectedColor;

  public int unselectedColor;

  /** Position of the dot drawn as selected. */
  public int selectedPosition;

  public AnimationType animationType;

  public AnimationType getAnimationType() {
    return animationType;
  }
}
