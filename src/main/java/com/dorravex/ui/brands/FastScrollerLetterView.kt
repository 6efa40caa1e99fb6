/*
 * A horizontal row of letter labels for jumping through a list: bindLetters builds one equal-width
 * label per letter, and onTouchEvent maps the touch x to a letter slot and reports that letter
 * through listener. The touch math reads the letters and scrollerTheme saved by bindLetters, so
 * nothing is reported until bindLetters has run, and a move or up with no letters returns false.
 */
package com.dorravex.ui.brands

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.TypefaceProvider
import app.ui.util.applyLabelTheme
import com.dorravex.model.config.theme.brands.ScrollerTheme
import app.startscreen.DensityUtils

class FastScrollerLetterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var scrollerTheme: ScrollerTheme? = null
    var listener: (String) -> Unit = {}
    var letters: MutableList<String> = ArrayList()

    init {
        orientation = HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Forcing left-to-right keeps index 0 at the left edge, which the slot positions in
        // onTouchEvent assume.
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    /**
     * One label per letter, in the scroller's characters style and apart by its charactersSpacing;
     * a touch on a letter reports it to onLetterSelected.
     */
    fun bindLetters(
        scrollerTheme: ScrollerTheme?,
        typefaces: TypefaceProvider,
        range: List<String>,
        onLetterSelected: (String) -> Unit
    ) {
        this.scrollerTheme = scrollerTheme
        listener = onLetterSelected
        letters = range.toMutableList()
        // Old labels are removed so that rebinding replaces the row instead of appending to it.
        removeAllViews()
        range.forEachIndexed { index, letter ->
            val label = TextView(context).apply {
                text = letter
                gravity = Gravity.CENTER
            }
            applyLabelTheme(scrollerTheme?.charactersStyle, typefaces, label)
            // A width of 0 with weight 1 splits the row equally; the spacing is a start margin on
            // every label except the first.
            addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                if (index > 0) marginStart = DensityUtils.dpToPxInt(scrollerTheme?.charactersSpacing ?: 0)
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Down is consumed so that move and up events follow. Both of those select a letter, so a
        // drag reports a letter on each move event, including repeats of the same letter.
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                if (letters.isEmpty()) return false

                val width = width
                // Adds two terms, each equal to the letter count times padding.left of the
                // characters style in pixels, or 0 when no left padding is set. Example: 5 letters
                // at 2px each give 10 + 10 = 20.
                val totalPadding = scrollerTheme?.charactersStyle?.padding?.left
                        ?.let {
                            letters.size * DensityUtils.dpToPxInt(it)
                        }
                    ?.plus(
                        scrollerTheme?.charactersStyle?.padding?.left
                                ?.let {
                                    letters.size * DensityUtils.dpToPxInt(it)
                                }
                            ?: 0
                    )
                    ?: 0

                val letterSpace = scrollerTheme?.charactersSpacing
                        ?.let {
                            DensityUtils.dpToPxInt(it)
                        }
                    ?: 0

                // Uses integer division throughout. Example: width 500, 5 letters, spacing 5 and
                // padding term 20 give (500 - (5 * 4 + 20)) / 5 + 20 / 5 = 92 + 4 = 96 px per
                // letter.
                val letterWidth = (width - (letterSpace * (letters.size - 1) + totalPadding)) /
                        letters.size + totalPadding / letters.size

                // The left edge of each slot is (letterWidth + spacing) * index, so with 96 and 5
                // the slots start at 0, 101, 202, 303 and 404.
                val letterMap = letters.mapIndexed { index, _ ->
                    val position = (letterWidth + letterSpace) * index
                    position
                }

                // Finds the first slot containing x, with inclusive edges. A touch in a spacing
                // gap, such as 97 to 100 above, or beyond the last slot gives -1 and the event is
                // not consumed.
                val closest = letterMap.indexOfFirst {
                    return@indexOfFirst it <= event.x && it + letterWidth >= event.x
                }
                if (closest != -1) {
                    listener(letters[closest])
                    return true
                }

                false
            }
            else -> super.onTouchEvent(event)
        }
    }
}
