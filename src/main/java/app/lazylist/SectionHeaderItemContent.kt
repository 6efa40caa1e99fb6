/*
 * Renders a list section's sticky header by calling headerContent with the section key and the
 * theme's sectionHeader part. It first records whether the item scope changed. Then it either
 * draws the header or tells the composer to skip the whole group.
 */
package app.lazylist

import com.dorravex.library.theme.ListSectionHeaderTheme
import com.dorravex.library.theme.ListTheme
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class SectionHeaderItemContent(
    private val headerContent: (LazyItemScope, Any?, ListSectionHeaderTheme?, Composer, Int) -> Unit,
    private val section: Map.Entry<Any?, List<Any?>>,
    private val theme: ListTheme?,
    private val index: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(stickyHeaderScope: LazyItemScope, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller left the scope's change state undecided, the composer is asked, and 4
        // (changed) or 2 (same) is recorded in those bits.
        if ((changed and 14) == 0) {
            changed =
                changed or if (composer.changed(stickyHeaderScope)) 4 else 2
        }
        // The header is skipped only when the tracked bits report no change and the composer is
        // skipping.
        if ((changed and 91) xor 18 != 0 || !composer.skipping) {

            headerContent(
                stickyHeaderScope, section.key, theme?.sectionHeader, composer,
                (changed and 14) or 512 or (index shr 18 and 7168))
        } else {
            composer.skipToGroupEnd()
        }
    }
}
