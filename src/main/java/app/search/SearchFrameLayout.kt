package app.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// The layout is always created without XML attributes; attrs is not forwarded
class SearchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, null, defStyleAttr, defStyleRes)
