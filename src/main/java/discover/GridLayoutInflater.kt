/*
 * Inflates the layout with the parent's context and layout params, leaving attachment to the
 * caller.
 */
package discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

val GridLayoutInflater: (parent: ViewGroup, layoutId: Int) -> View
    get() = { parent, layoutId ->
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }
