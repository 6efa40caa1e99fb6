/*
 * Binds a countdown: a LinearLayout root with one inner LinearLayout row. The binding only keeps
 * the two references.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_countdown: the row the countdown columns are added to.
 */
class ViewVCountdownBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val digitLayout: LinearLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Without a parent, the inflater ignores the layout attributes on the root element.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVCountdownBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVCountdownBinding {
            // Inflating against the parent with attachToRoot false gives the root the parent's
            // layout params while still returning the inflated view.
            val root = inflater.inflate(R.layout.view_v_countdown, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewVCountdownBinding =
            ViewVCountdownBinding(
                root as LinearLayout,
                root.findViewById(R.id.digitLayout),
            )
    }
}
