package app.imagemodule

import android.content.Context
import android.util.AttributeSet

/**
 * The view ComponentFrameLayout injects for any view type outside 0 to 18 (FooterInjector);
 * nothing else in the app uses it.
 */
class LinkTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 19)
