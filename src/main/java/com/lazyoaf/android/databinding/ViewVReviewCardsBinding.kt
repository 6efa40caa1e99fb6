/*
 * Binds the review section: a ConstraintLayout root with a title, a RatingBar, a review count and
 * a RecyclerView for the cards. Only the three-argument inflate and bind exist here. The
 * constructor is public, so a caller may also supply the views directly.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_review_cards: the title, average rating and review count above the
 * list of review cards. The root ConstraintLayout is both rootLayout and container.
 */
class ViewVReviewCardsBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val ratingBar: RatingBar,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val reviewCountTextView: TextView,
    @JvmField val container: ConstraintLayout,
    @JvmField val titleTextView: TextView,
) : ViewBinding {

    /**
     * Returns container. bind passes the cast root for both container and rootLayout, but a direct
     * constructor call can make them differ.
     */
    override fun getRoot(): ConstraintLayout = container

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVReviewCardsBinding {
            val root = inflater.inflate(R.layout.view_v_review_cards, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is cast once and reused for two fields. A layout whose top element is not a
         * ConstraintLayout throws.
         */
        @JvmStatic
        fun bind(root: View): ViewVReviewCardsBinding =
            ViewVReviewCardsBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.ratingBar),
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.reviewCountTextView),
                root,
                root.findViewById(R.id.titleTextView),
            )
    }
}
