/*
 * Lays out ColoredSquareView tiles in two columns. Each tile is built from one
 * ColoredSquareGridItem and takes its title, colour, background image and click listener.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lazyoaf.android.R
import app.startscreen.dpToPx
import kotlinx.android.synthetic.main.view_colored_square_grid.view.*
import app.ui.ColoredSquareGridItem
import app.ui.ColoredSquareView

class ColoredSquareGridView(
        context: Context,
        attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0, 0) {
    init {
        View.inflate(context, R.layout.view_colored_square_grid, this)
    }

    fun setItems(items: List<ColoredSquareGridItem>) {
        // Views are only ever appended, so calling setItems again adds to the tiles already in
        // both columns.
        items.forEach { item ->
            val coloredSquareView = ColoredSquareView(context)
            val params = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            )
            params.topMargin = 8.dpToPx
            params.bottomMargin = 8.dpToPx
            params.marginStart = 8.dpToPx
            params.marginEnd = 8.dpToPx
            coloredSquareView.setTitle(item.title)
            coloredSquareView.setSquareColor(item.backgroundColor)
            coloredSquareView.setSquareBackgroundImage(item.backgroundImage)
            coloredSquareView.setOnClickListener(item.onClickListener)

            // Even positions go to the first column and odd ones to the second, so items 0, 2 and
            // 4 sit on the left and 1 and 3 on the right. indexOf returns the first equal item, so
            // repeated equal items land in the same column.
            if (items.indexOf(item) % 2 == 0) {
                column1Layout.addView(coloredSquareView, params)
            } else {
                column2Layout.addView(coloredSquareView, params)
            }
        }
    }
}
