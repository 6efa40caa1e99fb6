/*
 * A full-width, left-to-right frame that inflates the fast-scroller row and hands both letters and
 * touches to its letters container. bindLetters themes the header label, stores the range, and
 * passes the range together with the current letter callback on to the container. Touches on this
 * view go straight to that container.
 */
package app.brands

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.RowBrandsListFastScrollerBinding
import app.ui.util.TypefaceProvider
import app.ui.util.applyLabelTheme
import com.lazyoaf.android.R
import com.dorravex.model.config.theme.brands.ScrollerTheme

class FastScroller2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, null, defStyleAttr) {

    val binding: RowBrandsListFastScrollerBinding
    private val letters = mutableListOf<String>()
    /**
     * This callback reaches the letters container only through bindLetters, so setOnLetterSelected
     * must be called before bindLetters for a new callback to take effect.
     */
    private var onLetterSelected: (String) -> Unit = NoOpLetterListener

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.row_brands_list_fast_scroller, this, false).also { addView(it) }
        binding = RowBrandsListFastScrollerBinding.bind(root)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The layout is forced left-to-right so the letter row keeps its order in right-to-left
        // locales.
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    fun bindLetters(
        scrollerTheme: ScrollerTheme?,
        typefaces: TypefaceProvider,
        range: List<String>
    ) {
        // theme
        val label = binding.rowBrandsListFastScrollerLabel
        applyLabelTheme(scrollerTheme?.header, typefaces, label)
        // state
        letters.clear()
        letters.addAll(range)
        binding.rowBrandsListFastScrollerLettersContainer.bindLetters(
            scrollerTheme,
            typefaces,
            range,
            onLetterSelected
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The container's result decides whether this view consumes the gesture.
        return binding.rowBrandsListFastScrollerLettersContainer.onTouchEvent(event)
    }

    fun setOnLetterSelected(block: (String) -> Unit) {
        onLetterSelected = block
    }
}
