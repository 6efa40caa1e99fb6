package state

import i0.ProvidableLocal
import i0.staticLocalOf
import app.dispatch.ImageLoader

object StateHolder {
    /**
     * Static local: changing the provided loader recomposes the whole provided subtree, not only
     * its readers.
     */
    val state: ProvidableLocal<ImageLoader?> = staticLocalOf(NullProvider)
}
