/*
 * Lets ThemedListContent be called as a two-argument lambda; it ignores the incoming int and
 * always sets bit 1 in changedFlags.
 */
package discover2

import androidx.compose.runtime.Composer
import com.dorravex.library.theme.ListTheme

class ListThemeContent(
    val theme: ListTheme,
    val changedFlags: Int
) : (Any?, Any?) -> Any {
    override fun invoke(o: Any?, o1: Any?): Any { val composer = o as Composer; (o1 as Number).toInt(); ThemedListContent(theme, composer, changedFlags or 1); return Unit }
}
