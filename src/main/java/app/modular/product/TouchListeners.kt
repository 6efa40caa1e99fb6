/*
 * Holds one stateless listener, so every web view can share the same instance.
 */
package app.modular.product

import android.view.View

/**
 * Touch listeners shared by the product modules' web views.
 */
object TouchListeners {

    /**
     * Keeps the surrounding layout from taking the touch, so the web view scrolls and clicks on
     * its own; the web view still handles the event itself.
     */
    val consumeTouch = View.OnTouchListener { view, _ ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        false
    }
}
