package app.modular.product

import androidx.compose.runtime.Composable
import com.dorravex.model.config.AttributesConfigTheme
import kotlin.jvm.internal.Lambda

// SizeSelector as a composable lambda, so the restart lambda can hand it the Composer itself:
// Compose lowers it to a function taking the three arguments, the Composer and the changed mask.
private val sizeSelectorCall: @Composable (String?, AttributesConfigTheme?, () -> Unit) -> Unit =
    { text, theme, onClick -> SizeSelector(text, theme, onClick) }

/**
 * Restart lambda that re-invokes [SizeSelector] with the captured arguments.
 */
internal class GridRenderLambda(
    private val label: String,
    private val theme: AttributesConfigTheme,
    private val content: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
) : Lambda<kotlin.Unit>(2), kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer?, Int, kotlin.Unit> {
    override fun invoke(p1: androidx.compose.runtime.Composer?, p2: Int) {
        // Setting bit 1 in the changed mask forces the restarted call to recompose instead of
        // skipping; a bit set in the default mask passes null, so SizeSelector takes its default.
        @Suppress("UNCHECKED_CAST")
        (sizeSelectorCall as (String?, AttributesConfigTheme?, () -> Unit, androidx.compose.runtime.Composer?, Int) -> Unit)(
            label.takeIf { defaultBits and 1 == 0 }, theme.takeIf { defaultBits and 2 == 0 }, content, p1, changedBits or 1)
        return kotlin.Unit
    }
}
