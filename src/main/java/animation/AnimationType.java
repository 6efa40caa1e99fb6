package animation;

/**
 * How the page indicator animates a change of selection. Only the types that
 * indicator.CircleIndicatorDrawer tells apart are listed.
 */
public enum AnimationType {
    /** The dot is enlarged by the config's scaleFactor when not drawn interactively. */
    SCALE,
    /** The dot is enlarged by the config's scaleFactor only while drawn interactively. */
    SCALE_DOWN,
    /** Unselected dots are drawn as rings with the config's stroke width. */
    FILL
}
