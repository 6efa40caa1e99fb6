/*
 * A LinearLayout whose only state is the gateway used to open links. @JvmOverloads generates the
 * (Context) and (Context, AttributeSet) constructors.
 */
package app.modular.product

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.config.StoreLinkGateway

/**
 * The product page's footer of links. Its link rows click through ClickHandler2 (kind 29), which
 * opens each link with this view's button linker. Only that member is used by the first commit.
 */
class LinkFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Because it is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buttonLinker: StoreLinkGateway
}
