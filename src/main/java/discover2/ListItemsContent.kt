/*
 * Adapts a per-item lambda taking index, item and composer into the lazy list's item-content
 * signature, doing the composer's change bookkeeping by hand.
 */
package discover2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.jvm.functions.Function4

internal class ListItemsContent<T>(private val items: List<T>, private val itemContent: Function4<Int, T, Composer, Int, Unit>, private val changedFlags: Int): Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Flag slots the caller left empty are filled by asking the composer whether scope or
        // index changed.
        if (changed and 0xe == 0) {
            dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // The item is recomposed unless nothing changed and the composer is skipping, in which
        // case skipToGroupEnd keeps its earlier output.
        if (dirty and 0x2db xor 0x92 != 0 || composer.skipping.not()) {
            itemContent(
                index,
                items.get(index),
                composer,
                ((((dirty and 0x70) or (dirty and 0xe)) shr 3) and 0xe) or 0x40 or ((changedFlags shr 6) and 0x380)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
