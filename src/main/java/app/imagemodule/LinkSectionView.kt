package app.imagemodule

import android.content.Context
import android.util.AttributeSet

/**
 * The view ComponentFrameLayout injects as view type 18 (ReviewInjector); nothing else in the
 * app uses it.
 */
class LinkSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 18)
