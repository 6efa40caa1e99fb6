/*
 * Inflates or wraps the recommendations carousel layout and keeps its views found by id. inflate
 * always yields the layout's own root, however it is attached.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_v_product_recommendations: the carousel (title over a horizontal
 * product list), hidden while it has nothing to show.
 */
class ViewVProductRecommendationsBinding private constructor(
    @JvmField val root: View,
    @JvmField val carouselLayout: LinearLayout,
    @JvmField val titleTextView: TextView,
    @JvmField val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewVProductRecommendationsBinding {
            // Always inflates detached, so the result is the layout's view rather than the parent,
            // which inflate returns when it attaches.
            val view = inflater.inflate(R.layout.view_v_product_recommendations, parent, false)
            // Attachment is done by hand after inflating. With a null parent the flag has no
            // effect and the view stays unattached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be this layout's view, because each field is found by id beneath it.
         */
        @JvmStatic
        fun bind(root: View): ViewVProductRecommendationsBinding = ViewVProductRecommendationsBinding(
            root,
            root.findViewById(R.id.carouselLayout),
            root.findViewById(R.id.titleTextView),
            root.findViewById(R.id.recyclerView),
        )
    }
}
