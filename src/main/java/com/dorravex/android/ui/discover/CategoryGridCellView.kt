/*
 * Shows one category as an image cell in a grid and sends taps to the app navigator. bind fills in
 * the id, title, subChild flag and image, or hides the cell while keeping its space when given
 * null. The click listener set in init reads those fields at tap time, so a cell rebound to
 * another category navigates to whatever was bound last.
 */
package com.dorravex.android.ui.discover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.lazyoaf.android.R
import com.dorravex.model.Category
import app.config.StoreConfig
import discover.HiltCategoryGridCellView
import app.homepage.AppNavigator
import timber.log.Timber
class CategoryGridCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HiltCategoryGridCellView(context, attrs, DEFAULT_VALUE, DEFAULT_VALUE) {

    var categoryId: String = ""

    var categoryTitle: String = ""

    lateinit var vennConfig: StoreConfig

    lateinit var router: AppNavigator

    var subChild: Boolean = false

    init {
        inflate(context, R.layout.view_category_grid_cell, this)

        findViewById<ImageView>(R.id.imageView).setOnClickListener {
            // A sub-child cell opens its products directly; any other cell opens the category's
            // menu when the category is listed in the category menu.
            val menu = vennConfig.infoConfig.categoryMenu
            // The three menu lists are joined only for this lookup, so a match in parents,
            // children or subChildren counts the same; e.g. a non-sub-child cell whose id is a
            // child entry opens the sub-category screen.
            if (!subChild && (menu.parents + menu.children + menu.subChildren).any { it.id == categoryId }) {
                router.openSubCategory(categoryId)
            } else {
                router.navigateCategory(categoryId, categoryTitle, false)
            }
        }
    }

    fun bind(category: Category?, subChild: Boolean) {
        if (category == null) {
            // INVISIBLE rather than GONE keeps the cell's space, so an empty slot does not shift
            // its neighbours in the grid.
            findViewById<ConstraintLayout>(R.id.rootLayout).visibility = View.INVISIBLE
            return
        }
        findViewById<ConstraintLayout>(R.id.rootLayout).visibility = View.VISIBLE

        this.categoryId = category.id
        this.categoryTitle = category.name
        this.subChild = subChild

        // A category with no image clears the previous image and the tag.
        if (category.image == null) {
            // Starting a Coil load with no data replaces any earlier request for this view, so a
            // slow earlier image cannot land after the clear.
            findViewById<ImageView>(R.id.imageView).load(uri = null as String?)
            findViewById<ImageView>(R.id.imageView).setImageDrawable(null)
            findViewById<ImageView>(R.id.imageView).tag = null
        }
        category.image?.let { image ->
            // Only bind image if it has changed
            if (findViewById<ImageView>(R.id.imageView).tag != image.url) {
                Timber.d(
                    "Binding category image for ${category.name} - ${image.url}",
                )
                findViewById<ImageView>(R.id.imageView).load(uri = image.url) {
                    // Coil parameters are only read by custom request components; this line does
                    // not resize the image by itself.
                    setParameter("width", "300")
                }
            }
            findViewById<ImageView>(R.id.imageView).tag = image.url
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
