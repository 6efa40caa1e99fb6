/*
 * Inflates a blog page layout and styles its title from a module config, then hands the same
 * config to the embedded button. Each attribute is applied only when non-null, so a missing value
 * keeps what the layout already set.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lazyoaf.android.R
import app.homepage.FontTypefaceProvider
import com.dorravex.model.config.ModuleConfig
import app.ui.util.parseColorOrBlack
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_blog_page.view.*

class BlogPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, null, defStyleAttr, defStyleRes, 0) {

    @Inject
    lateinit var typefaces: FontTypefaceProvider

    init {

        View.inflate(context, R.layout.view_blog_page, this)
    }

    fun setup(moduleConfig: ModuleConfig) {
        with(moduleConfig.attributes) {
            allCaps?.let { all ->
                titleTextView.isAllCaps = all
            }
            // The size is truncated to a whole number before use, e.g. 14.7 becomes 14, and the
            // TextView textSize setter treats it as sp.
            textSize?.let { size ->
                val sizeInt = size.toInt()
                with(titleTextView) {
                    textSize = sizeInt.toFloat()
                }
            }

            // Only the hex string of the color is parsed; a null textColor leaves the title color
            // untouched.
            textColor?.let { color ->
                val colorInt = color.hex.parseColorOrBlack()
                titleTextView.setTextColor(colorInt)

            }

        }
        styledButton.setupSubButton(moduleConfig)
    }

}
