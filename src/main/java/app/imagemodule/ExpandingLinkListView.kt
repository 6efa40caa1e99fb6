/*
 * Renders a titled, collapsible block of link rows, configured entirely from a module config's
 * attributes. setup styles the title, the expand and collapse labels and the arrow. It then sets a
 * toggle listener on the header with the starting collapsed state and rebuilds the link rows from
 * scratch, each styled by the link-prefixed attributes and bound to its own click handler. Title
 * colors go through IntParser and link colors through parseColorOrBlack. Every attribute is
 * optional, and a null one leaves the current view state unchanged.
 */
package app.imagemodule

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.checkout.setHeight
import app.checkout.setWidth
import app.homepage.ClickHandler2
import app.config.StoreLinkGateway
import app.startscreen.DensityUtils
import app.ui.IntParser
import app.ui.util.BasketDialogListener
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.dorravex.model.config.AttributesConfig
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_expanding_link_list.view.*

class ExpandingLinkListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, null, defStyleAttr, defStyleRes, 6), ScreenModule {

    @Inject
    lateinit var typefaces: TypefaceProvider
    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    lateinit var router: BasketDialogListener

    init {
        inflate(context, R.layout.view_v_expanding_link_list, this)
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onHidden() {
        super.onHidden()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        with(moduleConfig.attributes) {
            title?.let { titleTextView.text = it }
            backgroundColor?.hex?.let { color ->
                constraintLayout.setBackgroundColor(IntParser.parseInt(color))
            }
            allCaps?.let { all ->
                titleTextView.isAllCaps = all
            }
            // The typeface is applied to all three labels only if the provider resolves the name;
            // an unknown name changes nothing.
            typeface?.let { face ->
                typefaces.getTypefaceByName(face)?.let { typeface ->
                    titleTextView.typeface = typeface
                    expandView.typeface = typeface
                    collapseView.typeface = typeface
                }
            }
            // One size drives both the text and the arrow: a textSize of 16.9 truncates to 16,
            // giving 16sp labels and a 16dp by 16dp arrow.
            textSize?.let { size ->
                val sizeInt = size.toInt()
                with(titleTextView) {
                    textSize = sizeInt.toFloat()
                }
                expandView.textSize = sizeInt.toFloat()
                collapseView.textSize = sizeInt.toFloat()
                with(arrowImageView) {
                    setHeight(DensityUtils.dpToPxFloat(sizeInt.toFloat()))
                    setWidth(DensityUtils.dpToPxFloat(sizeInt.toFloat()))
                }
            }

            // The same color also tints the arrow image, so it matches the labels.
            textColor?.hex?.let { color ->
                val colorInt = IntParser.parseInt(color)
                titleTextView.setTextColor(colorInt)
                expandView.setTextColor(colorInt)
                collapseView.setTextColor(colorInt)
                arrowImageView.imageTintList = ColorStateList.valueOf(colorInt)
            }

            // Only a true value changes visibilities: inside the block the arrow is shown and both
            // labels are hidden. A false or null value leaves them as the layout or an earlier
            // setup left them.
            val isCollapsed = collapsed ?: false
            if(isCollapsed) {
                arrowImageView.visibility = if(isCollapsed) View.VISIBLE else View.GONE
                expandView.visibility = if(isCollapsed) View.GONE else View.VISIBLE
                collapseView.visibility = if(isCollapsed) View.GONE else View.VISIBLE
            }

            separatorColor?.hex?.let { color ->
                val colorInt = IntParser.parseInt(color)
                separator.setBackgroundColor(colorInt)
            }

            // The listener receives the attributes, this view and the starting state, and it
            // replaces any earlier header listener.
            constraintLayout.setOnClickListener(LinkToggleListener(this, this@ExpandingLinkListView, isCollapsed))

            // Clearing first keeps repeated setup calls from stacking duplicate rows; with null
            // links the list ends up empty.
            linkLayout.removeAllViews()

            links?.forEach { linkConfig ->
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                val view = getTextView(moduleConfig, this)

                linkConfig.title?.let { view.text = it }

                view.setOnClickListener(ClickHandler2(this@ExpandingLinkListView, linkConfig))
                // Each row gets 8dp horizontal and 4dp vertical padding.
                view.setPadding(
                    DensityUtils.dpToPxInt(8),
                    DensityUtils.dpToPxInt(4),
                    DensityUtils.dpToPxInt(8),
                    DensityUtils.dpToPxInt(4)
                )
                view.gravity = Gravity.CENTER_HORIZONTAL

                linkLayout.addView(view, params)
            }
        }
    }

    // Builds one unattached TextView for a link row, using the link-prefixed attributes so rows
    // can be styled apart from the title.
    private fun getTextView(moduleConfig: ModuleConfig, attributes: AttributesConfig) = TextView(context).apply {
        attributes.linkAllCaps?.let { allCaps ->
            this.isAllCaps = allCaps
        }
        attributes.linkTypeface?.let { typeface ->
            typefaces.getTypefaceByName(typeface)?.let { this.typeface = it }
        }
        attributes.linkTextSize?.let {
            this.textSize = it.toInt().toFloat()
        }
        attributes.linkTextColor?.hex?.let {
            this.setTextColor(it.parseColorOrBlack())
        }
    }
}
