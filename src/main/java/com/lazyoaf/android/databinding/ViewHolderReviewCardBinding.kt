/*
 * Holds the three views of one review card, found under a LinearLayout root. Either inflate
 * overload creates the layout and then calls bind, or bind can wrap a view that already exists.
 * The instance only keeps the references and does nothing else with them.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_holder_review_card: one review: its title, star rating and body.
 */
class ViewHolderReviewCardBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val rating: RatingBar,
    @JvmField val body: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewHolderReviewCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewHolderReviewCardBinding {
            // Inflates with attachToRoot false, so the parent still supplies layout params but the
            // call returns the inflated root instead of the parent.
            val root = inflater.inflate(R.layout.view_holder_review_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ViewHolderReviewCardBinding =
            ViewHolderReviewCardBinding(
                root as LinearLayout,
                root.findViewById(R.id.title),
                root.findViewById(R.id.rating),
                root.findViewById(R.id.body),
            )
    }
}
