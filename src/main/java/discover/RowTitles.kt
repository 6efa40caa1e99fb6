/*
 * Each read looks up the title text view by id and returns its current text. A layout without that
 * id makes the lookup return null, and the read then fails.
 */
package discover

import android.widget.TextView
import app.ui.ExpandableRowView
import app.ui.SideBarButtonView
import com.dorravex.android.ui.common.widget.ClickableRowView
import com.lazyoaf.android.R

// The category menu sets these views' titles with property syntax; each is its title text view,
// written through the view's own setTitle.

var SideBarButtonView.title: String
    get() = findViewById<TextView>(R.id.categoryTitleTextView).text.toString()
    set(value) = setTitle(value)

/**
 * ExpandableRowView and ClickableRowView read the same title text view id.
 */
var ExpandableRowView.title: String
    get() = findViewById<TextView>(R.id.clickableRowTitleTextView).text.toString()
    set(value) = setTitle(value)

var ClickableRowView.title: String
    get() = findViewById<TextView>(R.id.clickableRowTitleTextView).text.toString()
    set(value) = setTitle(value)
