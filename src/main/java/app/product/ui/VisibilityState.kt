package app.product.ui

/**
 * Holds a visibility flag that starts out as visible.
 */
class VisibilityState() {
    val visibleSubject : we.b_2<Boolean> = we.b_2.A(true)
}
