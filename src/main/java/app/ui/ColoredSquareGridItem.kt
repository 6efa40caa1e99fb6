/*
 * Data for one grid square: an optional color string, a title, a click listener and an image URL.
 */
package app.ui

import android.view.View

data class ColoredSquareGridItem(val backgroundColor: String?, val title: String, val onClickListener: View.OnClickListener? = null, val backgroundImage: String? = null)
