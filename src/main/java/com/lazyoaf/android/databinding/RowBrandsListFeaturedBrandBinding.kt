/*
 * Wraps an already inflated featured-brand row so an adapter can reach its label and image without
 * repeated lookups.
 */
package com.lazyoaf.android.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lazyoaf.android.R

/**
 * The views of R.layout.row_brands_list_featured_brand: the featured brand's label and banner
 * image.
 */
class RowBrandsListFeaturedBrandBinding private constructor(
    @JvmField val root: View,
    @JvmField val rowBrandsListFeaturedBrandLabel: TextView,
    @JvmField val imageView: ImageView,
) {
    companion object {
        /**
         * bind inflates nothing; it only searches the given view, so pass the row's root, which is
         * kept unchanged as root.
         */
        @JvmStatic
        fun bind(view: View): RowBrandsListFeaturedBrandBinding = RowBrandsListFeaturedBrandBinding(
            view,
            view.findViewById(R.id.rowBrandsListFeaturedBrandLabel),
            view.findViewById(R.id.imageView),
        )
    }
}
